/*
 * Confirms deletion of the privacy space by asking for its four-character PIN. Each edit of et
 * passes through the TextWatcher set up in initViews. That watcher caps the text at four
 * characters and calls updatePinDots, which colours the four dots and, once four characters are
 * entered, compares them with the PIN stored under SP_Privacy_Space_PWD. A match clears the stored
 * PIN and the space, reports RESULT_OK and broadcasts MAIN_REINIT before finishing. A mismatch
 * shows the tip, vibrates, shakes the dot row and empties the field.
 */
package com.daldato.cloneapp.privacyspace;

import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.R;

import unnamed.PrivacySpaceOptions;

import unnamed.Prefs;

import unnamed.KeyboardUtils;

public class DelPrivacySpaceActivity extends BaseActivity {

    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.v3)
    View v3;
    @BindView(R.id.v4)
    View v4;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.ll_v)
    LinearLayout llPwdV;

    /**
     * Current entry as last read by the watcher; it starts empty and is never longer than four
     * characters once trimmed.
     */
    String pwdInput = "";

    Handler handler = new Handler();
    private Vibrator vibrator;

    private void shakePwdLayout() {
        // When getSystemService returned no vibrator, both the vibration and the shake animation
        // are skipped.
        if (vibrator != null) {
            // 第一个是等待时长，第二个是震动时长，第三个是等待时长，第四个是震动时长
            vibrator.vibrate(new long[]{200, 200, 200, 200}, -1);
            //设置深度摆动（这里是摆动的幅度）
            Animation shake = new TranslateAnimation(25, -25, 0, 0);
            shake.setInterpolator(new OvershootInterpolator());
            // Each pass takes 50 ms; six repeats in REVERSE mode give seven passes swinging
            // between +25 and -25 pixels, about 350 ms of shaking.
            shake.setDuration(50);
            shake.setRepeatCount(6);
            shake.setRepeatMode(Animation.REVERSE);
            llPwdV.startAnimation(shake);
        }
    }

    private void updatePinDots() {
        final int len = pwdInput.length();
        // update dots
        v1.setBackground(getResources().getDrawable(R.drawable.bg_cycle_black));
        v2.setBackground(getResources().getDrawable(R.drawable.bg_cycle_black));
        v3.setBackground(getResources().getDrawable(R.drawable.bg_cycle_black));
        v4.setBackground(getResources().getDrawable(R.drawable.bg_cycle_black));
        if (len > 0) v1.setBackground(getResources().getDrawable(R.drawable.bg_cycle_blue));
        if (len > 1) v2.setBackground(getResources().getDrawable(R.drawable.bg_cycle_blue));
        if (len > 2) v3.setBackground(getResources().getDrawable(R.drawable.bg_cycle_blue));
        if (len > 3) v4.setBackground(getResources().getDrawable(R.drawable.bg_cycle_blue));

        // Only a full four-character entry is checked; a shorter, non-empty entry just hides the
        // tip left from an earlier miss.
        if (len >= 4) {
            if (isPasswordCorrect(pwdInput)) {
                // The stored PIN is blanked before the space is cleared, so the guide screen will
                // afterwards treat the space as not set up and offer to open it again.
                Prefs.putString("SP_Privacy_Space_PWD", "");
                PrivacySpaceOptions.getInstance().clearPrivacySpace();
                // RESULT_OK is what makes the calling guide screen finish itself as well.
                setResult(RESULT_OK);
                // 重新初始化main页面
                sendBroadcast(new Intent("MAIN_REINIT"));
                finish();
            } else {
                tvTip.setVisibility(View.VISIBLE);
                shakePwdLayout();
                // Clearing the field re-enters the watcher with an empty string, so updatePinDots
                // runs again with len 0: all dots go black and the tip stays visible, because the
                // len > 0 branch is skipped.
                et.setText("");
            }
        } else if (len > 0) {
            tvTip.setVisibility(View.INVISIBLE);
        }
    }

    private boolean isPasswordCorrect(String inputPassword) {
        //调用TextUtils.equals方法比较，可安全处理null
        return TextUtils.equals(inputPassword, Prefs.getString("SP_Privacy_Space_PWD"));
    }

    /**
     * Tapping the dot row brings the keyboard back for et, so entry can resume after the keyboard
     * was dismissed.
     */
    @OnClick({R.id.ll_v})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_v:
                KeyboardUtils.showKeyboard(this, et);
                break;
        }
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_del_privacy_space, null, false);
        // ViewBinding only requires getRoot, so a lambda returning the inflated view serves as the
        // binding.
        return () -> root;
    }

    @Override
    public void initViews() {
        // Binds the @BindView fields and the @OnClick handler to views in the inflated root; it
        // must run before et or the dots are used below.
        new DelPrivacySpaceActivity_ViewBinding(this, binding.getRoot());

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(DelPrivacySpaceActivity.this, et);
            }
        }, 200L);

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: a fifth digit turns "1234" into "12345", which is cut back to "1234"
                // and written into et; returning here keeps updatePinDots from running twice for
                // the same entry.
                pwdInput = et.getText().toString();
                String pwd = pwdInput;
                // Input longer than four characters is cut back to four. setText re-enters this
                // watcher with the trimmed text, and that call does the check.
                if (pwdInput.length() > 4) {
                    pwdInput = pwdInput.substring(0, 4);
                    et.setText(pwdInput);
                    return;
                }
                pwd = pwdInput;
                updatePinDots();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops a vibration still in progress once the screen is no longer visible.
        if (vibrator != null) vibrator.cancel();
    }
}
