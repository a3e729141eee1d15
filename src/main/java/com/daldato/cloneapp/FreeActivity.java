/*
 * Takes a code typed into a masked field and posts it as the e parameter, showing a progress
 * indicator while the request runs. initViews focuses the field at once and queues a task to run
 * 300 ms later. onDestroy removes that task and clears what CallbackCleaner holds for the field
 * before the base class tears down.
 */
package com.daldato.cloneapp;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AppConfig;
import unnamed.AppLogger;
import unnamed.CallbackCleaner;
import unnamed.ScreenTask;
import unnamed.ErrorReporter;
import unnamed.FreeBinding;
import unnamed.HttpRequest;
import unnamed.PasswordTransformation;
import unnamed.StringUtils;
import unnamed.SubmitCallback;
import unnamed.ToastUtil;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

public class FreeActivity extends BaseActivity<FreeBinding> implements View.OnClickListener {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Kept so onDestroy can remove the task from handler if it has not run yet.
     */
    public ScreenTask focusRunnable;

    /**
     * Set once a request is queued; while true, further taps return before another request is
     * built.
     */
    public boolean isSubmitting = false;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_btn_submit) {
            // The code is not trimmed, so a code made only of spaces passes the empty check.
            String code = binding.codeInput.getText().toString();
            // The empty check runs before the guard, so an empty field shows the toast even while
            // a submission is pending.
            if (StringUtils.isEmpty(code)) {
                ToastUtil.showMessage(getString(R.string.please_input_fcode));
                return;
            }

            if (isSubmitting) {
                return;
            }
            isSubmitting = true;

            AppLogger.showProgress(this, null, false);

            HttpRequest request = AppConfig.INSTANCE.createStatRequest("https://server.example/Server?fn=ecode");
            request.params.put("e", code);
            request.enqueue(new SubmitCallback(this, (byte) 0));
        }
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_free, null, false);
        // missingId names the view whose lookup failed; iv_back must exist but is not kept in the
        // binding.
        int missingId = R.id.et_f_code;
        EditText codeInput = (EditText) ViewFinder.findById(R.id.et_f_code, view);
        if (codeInput != null) {
            missingId = R.id.iv_back;
            if (ViewFinder.findById(R.id.iv_back, view) != null) {
                missingId = R.id.tv_btn_submit;
                TextView submitButton = (TextView) ViewFinder.findById(R.id.tv_btn_submit, view);
                if (submitButton != null) {
                    return new FreeBinding((LinearLayout) view, codeInput, submitButton);
                }
            }
        }
        ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void initViews() {
        binding.submitButton.setOnClickListener(this);
        // Masks the typed characters as they are entered.
        binding.codeInput.setTransformationMethod(new PasswordTransformation());

        binding.codeInput.setFocusable(true);
        binding.codeInput.setFocusableInTouchMode(true);
        binding.codeInput.requestFocus();

        focusRunnable = new ScreenTask(this, (byte) 1);
        // Posted on the handler inherited from the base class; onDestroy removes it.
        handler.postDelayed(focusRunnable, 300);
    }

    @Override
    public final void onDestroy() {
        // Removing the task stops it from running after the activity is destroyed.
        if (focusRunnable != null) {
            handler.removeCallbacks(focusRunnable);
            focusRunnable = null;
        }
        if (binding != null) {
            CallbackCleaner.clear(this, binding.codeInput);
        }
        super.onDestroy();
    }
}
