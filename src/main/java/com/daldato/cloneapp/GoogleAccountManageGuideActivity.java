/*
 * Shows a guide with one button that stores a flag under TIP_MANAGE_GOOGLE_ACCOUNT, hands an
 * account settings intent to ProcessHook, and then finishes.
 */
package com.daldato.cloneapp;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ErrorReporter;
import unnamed.GoogleAccountManageGuideBinding;
import unnamed.Prefs;
import unnamed.ProcessHook;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

public class GoogleAccountManageGuideActivity extends BaseActivity<GoogleAccountManageGuideBinding> implements View.OnClickListener {

    /**
     * Raised and lowered within a single onClick call, around the launch.
     */
    public boolean isLaunching = false;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn) {
            // The flag is written before the guard, so it is stored on every tap.
            Prefs.setFlag(0, "TIP_MANAGE_GOOGLE_ACCOUNT");
            if (isLaunching) {
                return;
            }
            isLaunching = true;

            // The intent is limited to the package set next and carries CLEAR_TOP and NEW_TASK
            // flags. It is passed to ProcessHook with 0 rather than started from this activity.
            Intent intent = new Intent("com.google.android.gms.accountsettings.action.VIEW_SETTINGS");
            intent.setPackage("com.google.android.gms");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            ProcessHook.getInstance().scheduleIntent(intent, 0);
            finish();

            isLaunching = false;
        }
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_google_account_manage_guide, null, false);
        // btn is looked up first, then iv_back, which must exist but is not kept; missingId names
        // whichever was absent.
        int missingId = R.id.btn;
        TextView button = (TextView) ViewFinder.findById(R.id.btn, view);
        if (button != null) {
            missingId = R.id.iv_back;
            if (ViewFinder.findById(R.id.iv_back, view) != null) {
                return new GoogleAccountManageGuideBinding((LinearLayout) view, button);
            }
        }
        ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void initViews() {
        binding.button.setOnClickListener(this);
    }
}
