/*
 * Lets the user set a four-digit code by typing it twice into an EditText. A TextWatcher copies
 * the text into pwd, trimmed to four characters, and calls onInputChanged. That method colours
 * four dots and steps through two stages held in isConfirming and firstPwd. A matching second
 * entry is saved to Prefs under the key the unlock screen reads, and PrivacySpaceMainActivity
 * opens. A mismatch shakes the dots and goes back to the first stage.
 */
package com.daldato.cloneapp.privacyspace;

import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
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

import unnamed.Prefs;

import unnamed.KeyboardUtils;

public class SetPrivacySpacePwdActivity extends BaseActivity {
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.v3)
    View v3;
    @BindView(R.id.v4)
    View v4;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tv_ps_tip2)
    TextView tvPsTip2;
    @BindView(R.id.ll_v)
    LinearLayout llPwdV;
    @BindView(R.id.tv_confirm_pwd)
    TextView tvConfigPwd;
    @BindView(R.id.ll_first)
    LinearLayout llFirst;
    /**
     * Current field text, never longer than four characters after the watcher runs.
     */
    String pwd = "";
    /**
     * The first complete entry, compared with pwd while isConfirming is true.
     */
    String firstPwd = "";
    Handler handler = new Handler();
    /**
     * False during the first entry and true during the confirmation entry.
     */
    boolean isConfirming = false;
    private Vibrator vibrator;

    private void shakeError() {
        // Without a vibrator service neither the vibration nor the shake animation plays.
        if (vibrator != null) {
            long[] pattern = {200, 200, 200, 200}; // off/on timings, played once
            vibrator.vibrate(pattern, -1);

            // Half the swing used by the unlock screen: ±25 px, 7 passes of 50 ms.
            TranslateAnimation translateAnimation = new TranslateAnimation(25, -25, 0, 0);
            translateAnimation.setInterpolator(new OvershootInterpolator());
            translateAnimation.setDuration(50);
            translateAnimation.setRepeatCount(6);
            translateAnimation.setRepeatMode(Animation.REVERSE);
            llPwdV.startAnimation(translateAnimation);
        }
    }

    // The first 4-digit entry is kept, the second one must match it before saving.
    private void onInputChanged() {
        int length = pwd.length();
        // All dots are reset to black and then filled in order; for example a length of 2 turns v1
        // and v2 blue.
        v1.setBackground(getResources().getDrawable(R.drawable.bg_cycle_black));
        v2.setBackground(getResources().getDrawable(R.drawable.bg_cycle_black));
        v3.setBackground(getResources().getDrawable(R.drawable.bg_cycle_black));
        v4.setBackground(getResources().getDrawable(R.drawable.bg_cycle_black));
        if (length > 0) {
            v1.setBackground(getResources().getDrawable(R.drawable.bg_cycle_blue));
        }
        if (length > 1) {
            v2.setBackground(getResources().getDrawable(R.drawable.bg_cycle_blue));
        }
        if (length > 2) {
            v3.setBackground(getResources().getDrawable(R.drawable.bg_cycle_blue));
        }
        if (length > 3) {
            v4.setBackground(getResources().getDrawable(R.drawable.bg_cycle_blue));
        }
        if (length >= 4) {
            if (isConfirming) {
                if (TextUtils.equals(firstPwd, pwd)) {
                    // The code is stored as plain text in Prefs under the key
                    // PrivacySpacePwdActivity reads.
                    Prefs.putString("SP_Privacy_Space_PWD", pwd);
                    setResult(RESULT_OK);
                    openActivity(PrivacySpaceMainActivity.class, false);
                    finish();
                } else {
                    tvTip.setVisibility(View.VISIBLE);
                    shakeError();
                    isConfirming = false;
                    // Clearing the field runs the watcher again with empty text, which turns every
                    // dot black. The state is reset first, so that nested call starts from the
                    // first stage.
                    et.setText("");
                    llFirst.setVisibility(View.VISIBLE);
                    tvConfigPwd.setVisibility(View.GONE);
                }
            } else {
                // State must change before et.setText("") below, because that call re-enters this
                // method with length 0.
                isConfirming = true;
                firstPwd = pwd;
                llFirst.setVisibility(View.GONE);
                tvConfigPwd.setVisibility(View.VISIBLE);
                et.setText("");
            }
        } else {
            if (length > 0) {
                // Typing again hides the mismatch tip shown by the failed confirmation.
                tvTip.setVisibility(View.INVISIBLE);
            }
        }
    }

    @OnClick({R.id.ll_v})
    public void onClick(View view) {
        // Tapping the dot row reopens the soft keyboard for the input field.
        if (view.getId() == R.id.ll_v) {
            KeyboardUtils.showKeyboard(this, et);
        }
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_set_privacy_space_pwd, null, false);
        return () -> root;
    }

    @Override
    public void initViews() {
        // The generated ButterKnife binder fills the @BindView fields from the inflated root; it
        // must run before any of those views is used.
        new SetPrivacySpacePwdActivity_ViewBinding(this, binding.getRoot());
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        highlightWrongPwdTip();

        // The keyboard request runs once, 200 ms later, on the main thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(SetPrivacySpacePwdActivity.this, et);
            }
        }, 200);

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                pwd = et.getText().toString();
                // For example, pasting "123456" is trimmed to "1234". setText runs this watcher
                // again with the four characters, which does the processing, and the outer call
                // then sees pwd as that nested pass left it.
                if (pwd.length() > 4) {
                    pwd = pwd.substring(0, 4);
                    et.setText(pwd);
                }
                onInputChanged();
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    /**
     * Colours the wrong_pwd phrase red inside the ps_tip2 text; when the phrase is missing,
     * tvPsTip2 keeps its layout text.
     */
    private void highlightWrongPwdTip() {
        String kw = getString(R.string.wrong_pwd);
        String content = getString(R.string.ps_tip2);
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        int idx = content.indexOf(kw);
        if (idx != -1) {
            // The span covers idx up to, but not including, idx + kw.length(); for example a
            // 5-character phrase at index 10 colours characters 10 to 14.
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red1)), idx, idx + kw.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPsTip2.setText(builder);
        }
    }
}
