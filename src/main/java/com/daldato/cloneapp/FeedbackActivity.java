/*
 * Collects a feedback title, a description and an optional email, then posts them with the app
 * language and a key flag as request parameters. initViews prefills the title and description from
 * intent extras and may lock them. It also routes back and submit taps to onClick and turns the
 * address inside the email tip into a coloured, tappable link. inflateBinding must succeed before
 * initViews runs, because initViews reads every view through binding. Once a submission starts,
 * nothing in this class clears isSubmitting, so later submit taps are ignored.
 */
package com.daldato.cloneapp;

import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.WeakHashMap;

import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.ClickableLink;
import unnamed.ErrorReporter;
import unnamed.FeedbackBinding;
import unnamed.HttpRequest;
import unnamed.PaddingListener;
import unnamed.StringUtils;
import unnamed.SubscriptionCallback;
import unnamed.ToastUtil;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewCompat;
import unnamed.ViewCompatStore;
import unnamed.ViewFinder;
import unnamed.LanguageUtils;

public class FeedbackActivity extends BaseActivity<FeedbackBinding> implements View.OnClickListener {

    /**
     * Used when the launching intent carries no isGetKey extra.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * Read from the isGetKey extra in initViews. A value of 1 stops editing of the prefilled title
     * and description. The value is sent back as the isGetKey parameter, so 1 becomes the string
     * "1".
     */
    public int getKeyFlag = DEFAULT_FLAG;

    /**
     * Searched for inside the email tip in initViews; only the matching range is made clickable
     * and coloured.
     */
    public final String feedbackEmail = "help@mail.example";

    public final Handler mainHandler = new Handler();

    /**
     * Set just before the request is queued; while true, onClick returns before validation, so
     * repeated taps do not queue duplicate posts.
     */
    public boolean isSubmitting = false;

    @Override
    public void onClick(View v) {
        // Back is handled first and returns, so only the submit button reaches the checks below
        // and any other id is ignored.
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
            return;
        }
        if (v.getId() != R.id.tv_btn) {
            return;
        }
        if (isSubmitting) {
            return;
        }

        // Title and description are trimmed, so input made only of spaces counts as empty. The
        // title is checked first, and focus moves to the first empty field.
        String title = binding.title.getText().toString().trim();
        if (StringUtils.isEmpty(title)) {
            ToastUtil.show(this, getString(R.string.please_input_title));
            binding.title.requestFocus();
            return;
        }

        String desc = binding.desc.getText().toString().trim();
        if (StringUtils.isEmpty(desc)) {
            ToastUtil.show(this, getString(R.string.please_input_desc));
            binding.desc.requestFocus();
            return;
        }

        // Email is trimmed but not validated, so an empty address is still sent.
        String email = binding.email.getText().toString().trim();

        // The guard is raised only after both checks pass, so a rejected attempt can be retried.
        isSubmitting = true;

        // Hide keyboard
        View decorView = getWindow().peekDecorView();
        // peekDecorView can return null when the window has no decor yet; the keyboard is then
        // left as it is.
        if (decorView != null) {
            InputMethodManager inputmethodmanager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmethodmanager.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        }

        JSONObject jInfo = new JSONObject();
        // A failure here is only printed, and info is then sent as whatever jInfo holds, at least
        // the empty object "{}".
        try {
            jInfo.put("lan", LanguageUtils.getAppLanguage(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String URL = "https://server.example/ServerGP?fn=feedbackpost";
        HttpRequest request = AppConfig.INSTANCE.createRequestWithNetworkFlag(URL);
        request.params.put("ft", title);
        request.params.put("fd", desc);
        request.params.put("fe", email);
        request.params.put("info", jInfo.toString());
        // Concatenating with an empty string turns the int into text, so 0 becomes "0".
        request.params.put("isGetKey", getKeyFlag + "");
        request.enqueue(new SubscriptionCallback(this, (byte) 4));
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        // missingId is assigned before each lookup, so when a lookup yields null the error below
        // names that view and later views are not searched. tv_form_title must exist but is not
        // kept in the binding.
        View view = inflater.inflate(R.layout.activity_feedback, null, false);
        int missingId = R.id.et_desc;
        EditText descInput = (EditText) ViewFinder.findById(R.id.et_desc, view);
        if (descInput != null) {
            missingId = R.id.et_email;
            EditText emailInput = (EditText) ViewFinder.findById(R.id.et_email, view);
            if (emailInput != null) {
                missingId = R.id.et_title;
                EditText titleInput = (EditText) ViewFinder.findById(R.id.et_title, view);
                if (titleInput != null) {
                    missingId = R.id.iv_back;
                    ImageView backButton = (ImageView) ViewFinder.findById(R.id.iv_back, view);
                    if (backButton != null) {
                        missingId = R.id.ll_nav;
                        LinearLayout navLayout = (LinearLayout) ViewFinder.findById(R.id.ll_nav, view);
                        if (navLayout != null) {
                            missingId = R.id.tv_btn;
                            TextView submitButton = (TextView) ViewFinder.findById(R.id.tv_btn, view);
                            if (submitButton != null) {
                                missingId = R.id.tv_email;
                                TextView emailText = (TextView) ViewFinder.findById(R.id.tv_email, view);
                                if (emailText != null) {
                                    missingId = R.id.tv_form_title;
                                    if (ViewFinder.findById(R.id.tv_form_title, view) != null) {
                                        return new FeedbackBinding((LinearLayout) view, descInput, emailInput, titleInput,
                                                backButton, navLayout, submitButton, emailText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is absent; the null return follows only if this call
        // returns.
        ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void initViews() {
        WeakHashMap viewMap = ViewCompatStore.VIEW_MAP;
        ViewCompat.setWindowInsets(binding.getRoot(), new PaddingListener(binding.navLayout, (byte) 6));
        clearLightStatusBar();

        binding.backButton.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);

        // Extras prefill a field only when they are non-empty, so an empty string keeps the
        // layout's own text.
        String title = getIntent().getStringExtra("title");
        String desc = getIntent().getStringExtra("desc");
        getKeyFlag = getIntent().getIntExtra("isGetKey", DEFAULT_FLAG);
        if (StringUtils.isNotEmpty(title)) {
            binding.title.setText(title);
        }
        if (StringUtils.isNotEmpty(desc)) {
            binding.desc.setText(desc);
        }

        if (getKeyFlag == 1) {
            binding.title.setEnabled(false);
            binding.desc.setEnabled(false);
        }

        String emailTip = binding.emailText.getText().toString();
        SpannableStringBuilder spannable = new SpannableStringBuilder(emailTip);
        String emailKeyword = feedbackEmail;
        // If the address starts at index 20 of the tip, both spans cover index 20 up to 20 plus
        // its length. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the
        // spans. When the address is absent, the tip keeps its plain text and no movement method
        // is set.
        int startIndex = emailTip.indexOf(emailKeyword);
        if (startIndex != -1) {
            ClickableLink clickableSpan = new ClickableLink(this, emailKeyword);
            spannable.setSpan(clickableSpan, startIndex, startIndex + emailKeyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.fb_primary));
            spannable.setSpan(foregroundColorSpan, startIndex, startIndex + emailKeyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            binding.emailText.setText(spannable);
            // LinkMovementMethod routes taps to the clickable span; without it the coloured text
            // would not respond.
            binding.emailText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public final void onBackPressed() {
        // The superclass may already be finishing the activity, so finish is called only when it
        // is not. The slide-out transition is applied either way.
        super.onBackPressed();
        if (!isFinishing()) {
            finish();
        }
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
}
