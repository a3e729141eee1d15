/*
 * Four-digit PIN entry screen. onCreate reads and decodes the stored lock password; when there is
 * none, it finishes at once with RESULT_OK. Otherwise it wires the eleven keypad views to onClick.
 * Each digit press appends to input and refreshes the four dots, and the fourth digit posts a
 * ClearPasswordTask to run 100 ms later. When the activity is started with the isLock extra set,
 * back presses are ignored.
 */
package com.daldato.cloneapp.widget;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldato.cloneapp.R;

import unnamed.AppConfig;
import unnamed.PressTouchListener;
import unnamed.TextUtil;
import unnamed.ClearPasswordTask;
import unnamed.StringUtils3;

public class PluginSafeActivity extends LanBaseActivity implements View.OnClickListener {
    public View dot1, dot2, dot3, dot4;
    public LinearLayout pwdArea;
    public Vibrator vibrator;

    /**
     * Stays empty when no password is stored or decoding yields an empty string, which makes
     * onCreate finish early.
     */
    public String password = "";

    public boolean isLock = false;
    /**
     * Digits typed so far; onClick refuses further digits once it holds four or more.
     */
    public String input = "";

    public final Handler handler = new Handler();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // The navigation bar color and the light-icon flag are set only on API 27 (O_MR1) and
        // above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            window.setNavigationBarColor(0xFFE2F2F8);
            View view = window.getDecorView();
            int systemUiVisibility = view.getSystemUiVisibility();
            view.setSystemUiVisibility(systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }

        setContentView(R.layout.activity_plugin_safe);

        Intent intent = getIntent();
        isLock = intent.getBooleanExtra("isLock", false);

        String pwd = AppConfig.getInstance().getLockPassword();
        if (TextUtil.isNotEmpty(pwd)) {
            password = StringUtils3.decode(pwd);
        }

        // The early return skips the view setup, so the dot fields stay null on this path.
        if (TextUtil.isEmpty(password)) {
            setResult(RESULT_OK);
            finish();
            return;
        }

        ((TextView) findViewById(R.id.tv_tip)).setText(R.string.enter_your_password);

        dot1 = findViewById(R.id.v1);
        dot2 = findViewById(R.id.v2);
        dot3 = findViewById(R.id.v3);
        dot4 = findViewById(R.id.v4);
        pwdArea = findViewById(R.id.ll_pwd_area);

        int[] ids = new int[]{R.id.tv_0, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.tv_7, R.id.tv_8, R.id.tv_9, R.id.tv_del};
        for (int id : ids) {
            View v = findViewById(id);
            v.setOnClickListener(this);
            applyKeyPressEffect(v);
        }

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    }

    public static void applyKeyPressEffect(View v) {
        v.setOnTouchListener(new PressTouchListener((byte) 2));
    }

    /**
     * Dot n is filled once input has at least n characters; for example, input "73" fills dots 1
     * and 2 and empties 3 and 4.
     */
    public final void updateDots() {
        int len = input.length();
        setDotFilled(dot1, len >= 1);
        setDotFilled(dot2, len >= 2);
        setDotFilled(dot3, len >= 3);
        setDotFilled(dot4, len >= 4);
    }

    public static void setDotFilled(View dot, boolean filled) {
        dot.setBackgroundResource(filled ? R.drawable.bg_lock_dot_filled : R.drawable.bg_lock_dot_empty);
        // Filled dots are drawn 8% larger.
        float scale = filled ? 1.08f : 1.0f;
        dot.setScaleX(scale);
        dot.setScaleY(scale);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
                // The digit comes from the view's tag, not its id; a missing or non-numeric tag
                // makes the press do nothing.
                Object tag = v.getTag();

                Integer number = null;
                if (tag != null) {
                    try {
                        number = Integer.parseInt(tag.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (number == null) {
                    return;
                }
                if (input.length() >= 4) {
                    return;
                }

                input += String.valueOf(number);
                updateDots();

                // The dots are refreshed first and the task runs 100 ms later, so the fourth dot
                // is already set filled before it starts.
                if (input.length() == 4) {
                    ClearPasswordTask r = new ClearPasswordTask(this, (byte) 27);
                    handler.postDelayed(r, 100);
                }
                break;
            case R.id.tv_del:
                // Delete on empty input does nothing; otherwise the last digit is dropped.
                if (input.length() == 0) {
                    return;
                }
                input = input.substring(0, input.length() - 1);
                updateDots();
                break;
        }

    }

    @Override
    public final void onBackPressed() {
        if (isLock) {
            return;
        }

        super.onBackPressed();
        finish();
    }

    public static final int zero = 0;

    @Override
    public final void onStop() {
        // Any vibration still running is stopped once the screen is no longer visible.
        super.onStop();
        if (vibrator != null) {
            vibrator.cancel();
        }
    }
}
