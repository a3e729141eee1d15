/*
 * Recovery screen for a forgotten app-lock password. The user either submits a temporary key for
 * verification over HTTP or opens the feedback screen to request one. While isVerifying is true,
 * further taps send no additional verification request; SubscriptionCallback receives the
 * response.
 */
package com.daldato.cloneapp;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AppConfig;
import unnamed.AppLockPwdForgetBinding;
import unnamed.ErrorReporter;
import unnamed.HttpRequest;
import unnamed.StringUtils;
import unnamed.SubscriptionCallback;
import unnamed.ToastUtil;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

public class AppLock_Pwd_Forget_Activity extends BaseActivity<AppLockPwdForgetBinding> implements View.OnClickListener {

    /**
     * Checks that the four required views exist, tracking the ID under test so the error names the
     * first missing one. Only the root and the key field go into the binding.
     */
    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_app_lock_pwd_forget, null, false);
        int missingId = R.id.et_key;
        EditText etKey = (EditText) ViewFinder.findById(R.id.et_key, view);
        if (etKey != null) {
            missingId = R.id.iv_back;
            if ((ImageView) ViewFinder.findById(R.id.iv_back, view) != null) {
                missingId = R.id.tv_btn;
                if ((TextView) ViewFinder.findById(R.id.tv_btn, view) != null) {
                    missingId = R.id.tv_btn_get_key;
                    if ((TextView) ViewFinder.findById(R.id.tv_btn_get_key, view) != null) {
                        return new AppLockPwdForgetBinding((LinearLayout) view, etKey);
                    }
                }
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void initViews() {
        // These buttons are not held by the binding, so they are wired through findViewById.
        findViewById(R.id.tv_btn).setOnClickListener(this);
        findViewById(R.id.tv_btn_get_key).setOnClickListener(this);
    }

    public boolean isVerifying = false;

    @Override
    public void onClick(View v) {
        int i = v.getId();

        if (i == R.id.tv_btn) {
            String key = binding.etKey.getText().toString();

            // An empty key shows a toast and returns before the busy flag is touched.
            if (StringUtils.isEmpty(key)) {
                ToastUtil.show(getString(R.string.please_enter_temp_key));
                return;
            }

            if (isVerifying) {
                return;
            }

            // Set before the request is queued, so later taps return early while it stays true.
            isVerifying = true;

            HttpRequest request = AppConfig.INSTANCE.createStatRequest("https://server.example/ServerGP?fn=verifyKey");
            request.params.put("k", key);

            request.enqueue(new SubscriptionCallback(this, (byte) 0));
        } else if (i == R.id.tv_btn_get_key) {
            Intent intent = new Intent(this, FeedbackActivity.class);
            intent.putExtra("title", getString(R.string.forgot_app_lock_password));
            intent.putExtra("desc", getString(R.string.please_get_temp_key));

            // The isGetKey flag and the two strings tell the feedback screen to present a key
            // request.
            intent.putExtra("isGetKey", 1);
            startActivity(intent);
        }
    }
}
