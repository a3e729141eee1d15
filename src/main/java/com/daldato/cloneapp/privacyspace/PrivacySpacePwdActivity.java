/*
 * Shows a four-digit unlock pad that compares the typed code with the code stored in Prefs, and
 * finishes at once with RESULT_OK when no code is stored. Digit and delete taps go through onClick
 * into appendDigit or deleteLastDigit, which edit inputPwd and redraw the four dots through
 * updateDots. The fourth digit schedules verifyPassword 100 ms later on the handler. A match opens
 * PrivacySpaceMainActivity and sends a "CLOSE_SELF" broadcast. A miss either returns to
 * MainActivity, when the "init" extra is true, or clears the input and shakes the pad.
 */
package com.daldato.cloneapp.privacyspace;

import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.R;

import unnamed.LanguageUtils;
import unnamed.StatusBarHelper;

import unnamed.Prefs;
import unnamed.StringUtils;

public class PrivacySpacePwdActivity extends BaseActivity implements View.OnClickListener {
    private Vibrator vibrator;
    TextView tvTip;
    View dot1;
    View dot2;
    View dot3;
    View dot4;
    LinearLayout llPwdArea;

    private String pwdText = "";
    /**
     * Loaded in initViews; it is never empty when verifyPassword runs, because initViews finishes
     * the screen before wiring any button if no code is stored.
     */
    String savedPwd = "";
    /**
     * Read from the "init" intent extra, defaulting to false; when true a single wrong code leaves
     * the screen instead of allowing another try.
     */
    boolean isInit = false;
    /**
     * Holds 0 to 4 digit characters; its length alone decides the dot pattern and when
     * verification starts.
     */
    private String inputPwd = "";

    /**
     * Created with the activity on the main thread, so posted runnables run on the UI thread and
     * may touch views.
     */
    Handler handler = new Handler();

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (overrideConfiguration != null) {
            // The stored language's locale is forced into any supplied configuration before the
            // base class applies it.
            overrideConfiguration.setLocale(LanguageUtils.getLocale(this));
        }
        super.applyOverrideConfiguration(overrideConfiguration);
        LanguageUtils.setAppLocale(this, LanguageUtils.getLanguage(this));
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the incoming context makes resources resolve in the chosen language before
        // anything is inflated.
        super.attachBaseContext(LanguageUtils.wrapContext(newBase));
        LanguageUtils.setAppLocale(newBase, LanguageUtils.getLanguage(newBase));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reapplies the chosen locale so a system configuration change does not switch the screen
        // back to the device language.
        newConfig.setLocale(LanguageUtils.getLocale(this));
        super.onConfigurationChanged(newConfig);
        LanguageUtils.setAppLocale(this, LanguageUtils.getLanguage(this));
    }

    @Override
    public void onClick(View v) {
        // All ten digit ids share one branch; the digit comes from the view's tag, so each
        // button's tag must hold its digit.
        switch (v.getId()) {
            case R.id.tv_del:
                deleteLastDigit();
                break;
            case R.id.tv_0:
            case R.id.tv_1:
            case R.id.tv_2:
            case R.id.tv_3:
            case R.id.tv_4:
            case R.id.tv_5:
            case R.id.tv_6:
            case R.id.tv_7:
            case R.id.tv_8:
            case R.id.tv_9:
                appendDigit(v.getTag());
                break;
        }

    }

    private void shakeError() {
        long[] pattern1 = {200, 200, 200, 200}; // off/on timings, played once
        vibrator.vibrate(pattern1, -1);

        // Moves the pad between +50 and -50 px horizontally, 50 ms per pass; 6 repeats in reverse
        // mode give 7 passes, about 350 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(50, -50, 0, 0);
        translateAnimation.setInterpolator(new OvershootInterpolator());
        translateAnimation.setDuration(50);
        translateAnimation.setRepeatCount(6);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        llPwdArea.startAnimation(translateAnimation);
    }

    private void deleteLastDigit() {
        int length = inputPwd.length();
        // An empty input has nothing to remove, and the dots are already all hollow.
        if (length == 0) {
            return;
        }
        inputPwd = inputPwd.substring(0, length - 1);
        updateDots();
    }

    /**
     * The tag is parsed with Integer.parseInt on its string form: tag "7" appends "7", while a
     * non-numeric tag logs the exception and is ignored.
     */
    private void appendDigit(Object _v) {
        if (_v == null) {
            return;
        }
        Integer v = null;
        try {
            v = Integer.parseInt(_v.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (v == null) {
            return;
        }
        int length = inputPwd.length();
        // Taps after the fourth digit are dropped, including during the 100 ms before verification
        // runs.
        if (length >= 4) {
            return;
        }
        inputPwd += v;
        updateDots();
        // updateDots has already filled the fourth dot; the delay lets that state show before
        // verifyPassword clears the input or leaves the screen.
        if (inputPwd.length() == 4) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    verifyPassword();
                }
            }, 100);
        } else {
            // Below four digits the prompt is restored, replacing the "incorrect" message left by
            // a failed attempt.
            tvTip.setText(getString(R.string.enter_your_password));
        }
    }

    /**
     * With n digits typed, dots 1..n are filled and the rest are outlined; for example a length of
     * 2 fills dot1 and dot2 and outlines dot3 and dot4. Zero or any other length outlines all
     * four.
     */
    private void updateDots() {
        int length = inputPwd.length();
        if (length == 4) {
            dot1.setBackgroundResource(R.drawable.bg_cycle_white);
            dot2.setBackgroundResource(R.drawable.bg_cycle_white);
            dot3.setBackgroundResource(R.drawable.bg_cycle_white);
            dot4.setBackgroundResource(R.drawable.bg_cycle_white);
        } else if (length == 3) {
            dot1.setBackgroundResource(R.drawable.bg_cycle_white);
            dot2.setBackgroundResource(R.drawable.bg_cycle_white);
            dot3.setBackgroundResource(R.drawable.bg_cycle_white);
            dot4.setBackgroundResource(R.drawable.bg_cycle_border_white);
        } else if (length == 2) {
            dot1.setBackgroundResource(R.drawable.bg_cycle_white);
            dot2.setBackgroundResource(R.drawable.bg_cycle_white);
            dot3.setBackgroundResource(R.drawable.bg_cycle_border_white);
            dot4.setBackgroundResource(R.drawable.bg_cycle_border_white);
        } else if (length == 1) {
            dot1.setBackgroundResource(R.drawable.bg_cycle_white);
            dot2.setBackgroundResource(R.drawable.bg_cycle_border_white);
            dot3.setBackgroundResource(R.drawable.bg_cycle_border_white);
            dot4.setBackgroundResource(R.drawable.bg_cycle_border_white);
        } else {
            dot1.setBackgroundResource(R.drawable.bg_cycle_border_white);
            dot2.setBackgroundResource(R.drawable.bg_cycle_border_white);
            dot3.setBackgroundResource(R.drawable.bg_cycle_border_white);
            dot4.setBackgroundResource(R.drawable.bg_cycle_border_white);
        }
    }

    private void verifyPassword() {
        if (savedPwd.equals(inputPwd)) {
            setResult(RESULT_OK);
            finish();
            startActivity(new Intent(this, PrivacySpaceMainActivity.class));
            sendBroadcast(new Intent("CLOSE_SELF"));
        } else {
            if (isInit) {
                // FLAG_ACTIVITY_CLEAR_TOP reuses a MainActivity already in the task and removes
                // the activities above it.
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                return;
            }
            // The input is cleared before updateDots so all four dots return to outlined while the
            // pad shakes.
            inputPwd = "";
            tvTip.setText(getResources().getString(R.string.password_is_incorrect));
            updateDots();
            shakeError();
        }
    }

    @Override
    public void onBackPressed() {
        // No result is set on this path, so the caller receives the default RESULT_CANCELED.
        super.onBackPressed();
        finish();
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_privacy_space_pwd, null, false);
        // ViewBinding's only abstract method is getRoot, so the lambda hands the inflated layout
        // to the base class.
        return () -> root;
    }

    @Override
    public void initViews() {
        StatusBarHelper.setTransparent(this);
        StatusBarHelper.setStyle(this, 0);
        // The same key is written by SetPrivacySpacePwdActivity when a new code is confirmed.
        savedPwd = Prefs.getString("SP_Privacy_Space_PWD");
        isInit = getIntent().getBooleanExtra("init", false);
        // The early return is required: the view and vibrator fields stay null on this path, so
        // nothing below may run.
        if (StringUtils.isEmpty(savedPwd)) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        tvTip = (TextView) findViewById(R.id.tv_tip);
        tvTip.setText(R.string.enter_your_password);

        dot1 = findViewById(R.id.v1);
        dot2 = findViewById(R.id.v2);
        dot3 = findViewById(R.id.v3);
        dot4 = findViewById(R.id.v4);

        llPwdArea = (LinearLayout) findViewById(R.id.ll_pwd_area);

        findViewById(R.id.tv_0).setOnClickListener(this);
        findViewById(R.id.tv_1).setOnClickListener(this);
        findViewById(R.id.tv_2).setOnClickListener(this);
        findViewById(R.id.tv_3).setOnClickListener(this);
        findViewById(R.id.tv_4).setOnClickListener(this);
        findViewById(R.id.tv_5).setOnClickListener(this);
        findViewById(R.id.tv_6).setOnClickListener(this);
        findViewById(R.id.tv_7).setOnClickListener(this);
        findViewById(R.id.tv_8).setOnClickListener(this);
        findViewById(R.id.tv_9).setOnClickListener(this);
        findViewById(R.id.tv_del).setOnClickListener(this);

        // shakeError calls the vibrator without a null check, so this lookup must happen before
        // any input can be verified.
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (vibrator != null) {
            vibrator.cancel();
        }
    }
}
