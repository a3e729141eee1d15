/*
 * Shows two instruction steps and a button that opens a file manager. inflateBinding inflates the
 * layout and checks that the required views exist. initViews wires the button and, when the
 * launching intent carries a non-empty "pkg" extra, fills both step texts with quoted package
 * names highlighted in red. onClick launches the first matching file manager app, or falls back to
 * a generic content picker.
 */
package com.daldato.cloneapp;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import unnamed.ErrorReporter;
import unnamed.HowToImportObbBinding;
import unnamed.StringUtil;
import unnamed.StringUtils;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

public class HowToImportObbActivity extends BaseActivity<HowToImportObbBinding> implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn) {
            try {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                // Lists every activity that can handle a GET_CONTENT request for any MIME type.
                List<ResolveInfo> infos = getPackageManager().queryIntentActivities(intent, 0);
                if (infos != null) {
                    for (ResolveInfo info : infos) {
                        // A candidate is any package whose name contains "filemanager", or the
                        // system documents UI. The first candidate with a launch intent is opened
                        // as an app rather than as a picker.
                        if (info.activityInfo.packageName.contains("filemanager") || "com.google.android.documentsui".equals(info.activityInfo.packageName)) {
                            // This pinning persists on the picker intent even when the candidate
                            // has no launch intent. A later candidate overwrites it, so the
                            // fallback may target the last candidate seen.
                            intent.setPackage(info.activityInfo.packageName);
                            Intent openIntent = getPackageManager().getLaunchIntentForPackage(info.activityInfo.packageName);
                            if (openIntent != null) {
                                startActivity(openIntent);
                                return;
                            }
                        }
                    }
                }
                // Reached when no candidate had a launch intent.
                startActivity(intent);
            } catch (Exception e) {
                // Failures, such as no activity able to handle the intent, are only printed, so
                // the tap has no visible effect.
                e.printStackTrace();
            }

        }
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_how_to_import_obb, null, false);
        // missingId is updated before each lookup, so the error names the first absent view,
        // checked in the order btn, iv_back, tv_step1, tv_step2.
        int missingId = R.id.btn;
        TextView button = (TextView) ViewFinder.findById(R.id.btn, view);
        if (button != null) {
            missingId = R.id.iv_back;
            // iv_back is only checked for presence and is not passed to the binding.
            if (ViewFinder.findById(R.id.iv_back, view) != null) {
                missingId = R.id.tv_step1;
                TextView step1Text = (TextView) ViewFinder.findById(R.id.tv_step1, view);
                if (step1Text != null) {
                    missingId = R.id.tv_step2;
                    TextView step2Text = (TextView) ViewFinder.findById(R.id.tv_step2, view);
                    if (step2Text != null) {
                        return new HowToImportObbBinding((LinearLayout) view, button, step1Text, step2Text);
                    }
                }
            }
        }
        ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void initViews() {
        binding.button.setOnClickListener(this);

        String pkg = getIntent().getStringExtra("pkg");
        // Without a non-empty "pkg" extra, both step texts keep their layout text.
        if (StringUtils.isNotEmpty(pkg)) {

            String text = getResources().getString(R.string.obb_step1);
            String key = StringUtil.wrap("'", pkg, "'");
            // Every "ABC" is replaced, but indexOf finds only the first occurrence of the key, so
            // only that one is coloured.
            String replace = text.replace("ABC", key);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(replace);
            int start = replace.indexOf(key);
            int end = start + key.length();
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red1)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.step1Text.setText(spannableStringBuilder);

            String text2 = getResources().getString(R.string.obb_step2);
            // Step two names this app's own package.
            String key2 = "'" + getPackageName() + "'";
            String replace2 = text2.replace("ABC", key2);
            SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(replace2);
            int start2 = replace2.indexOf(key2);
            // Example: if replace2 is "Copy 'a.b' here", start2 is 5 and end2 is 5 + 5 = 10, so
            // the span covers the quotes too.
            int end2 = start2 + key2.length();
            spannableStringBuilder2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red1)), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.step2Text.setText(spannableStringBuilder2);
        }
    }
}
