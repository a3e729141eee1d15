/*
 * Shows a full-screen PIN overlay when a locked package comes to the foreground. startMonitoring
 * posts pollTask on the main looper. Every 800 ms it asks getForegroundPackage for the top package
 * and calls showOverlay when that package changed and CAppLockManager reports it locked. The
 * overlay is a system window whose keypad feeds appendDigit and deleteDigit. A fourth digit
 * schedules checkPin, which removes the overlay on a match and otherwise clears the entry and
 * shakes the keypad. Back, home, recents and assist also remove it, and Back first sends the user
 * to the home screen.
 */
package com.welrovex.chaos.host.thirdapplock;

import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.ipc.CAppLock;
import com.welrovex.chaos.tools.compat.BuildCompat;
import com.welrovex.dkplat.Des3Utils;
import com.welrovex.dkplat.StringUtils;
import com.daldato.cloneapp.R;
import unnamed.AppUiHelper;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ForegroundAppMonitor implements View.OnClickListener {
    public static final int UNSET = 0;
    final private Context appContext;
    TextView titleView;
    View dot1;
    View dot2;
    View dot3;
    View dot4;
    LinearLayout passcodeContainer;
    /**
     * Guards startMonitoring so only one pollTask chain runs at a time.
     */
    boolean polling;
    View overlayView;
    WindowManager windowManager;
    BroadcastReceiver closeDialogReceiver;
    final private Handler handler;
    private Vibrator vibrator;
    /**
     * Digits typed so far, at most four, reset by setupViews, by checkPin and when a digit is
     * deleted.
     */
    private String enteredPin = "";

    private final long pollIntervalMs = 800;
    /**
     * The last foreground package seen. The overlay is shown only when the foreground package
     * changes. Staying in a locked app after unlocking does not show it again, but leaving and
     * coming back does.
     */
    private String lastPackage = "";

    public ForegroundAppMonitor(Context context) {
        this.appContext = context.getApplicationContext();
        this.usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        handler = new Handler(Looper.getMainLooper());
    }

    private void shakeOverlay() {//震动
        // Two 200 ms pulses, each after a 200 ms pause; -1 means the pattern plays once. vibrator
        // is set by setupViews, which also binds the keypad that leads here.
        long[] timings = {200, 200, 200, 200};
        vibrator.vibrate(timings, -1);
        //view震动
        Animation animation = new TranslateAnimation(50, -50, 0, 0);
        // Slides the dots from +50 px to -50 px. A 50 ms run with 6 reversing repeats makes 7
        // runs, about 350 ms of shaking.
        animation.setInterpolator(new OvershootInterpolator());
        animation.setDuration(50);
        animation.setRepeatCount(6);
        animation.setRepeatMode(Animation.REVERSE);
        passcodeContainer.startAnimation(animation);
    }

    private void goHome() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // NEW_TASK is needed because the home activity is started from a context that is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CRuntime.context.startActivity(intent);
    }

    private final UsageStatsManager usageStatsManager;
    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            String pkg = getForegroundPackage();
            if (pkg != null && !pkg.equals(lastPackage)) {
                lastPackage = pkg;
                CAppLockManager man = CAppLockManager.getInstance();
                if (man.isPackageLocked(pkg)) {
                    showOverlay();
                }
            }
            handler.postDelayed(this, pollIntervalMs);
        }
    };

    private void setupViews(View rootView) {
        // 获取设置的密码
        String lockPassword = CAppLock.getInstance().getPassword();
        if (StringUtils.isNotEmpty(lockPassword)) {
            password = Des3Utils.decrypt(lockPassword);
        }

        // 如果未设置密码，跳过
        if (StringUtils.isEmpty(password)) {
            return;
        }

        this.enteredPin = "";

        titleView = rootView.findViewById(R.id.tv_lock_title);
        titleView.setText(R.string.app_lock_enter_password);

        dot1 = rootView.findViewById(R.id.pin_dot_1);
        dot2 = rootView.findViewById(R.id.pin_dot_2);
        dot3 = rootView.findViewById(R.id.pin_dot_3);
        dot4 = rootView.findViewById(R.id.pin_dot_4);
        passcodeContainer = rootView.findViewById(R.id.ll_pin_dots);

        // 设置点击事件
        rootView.findViewById(R.id.btn_key_1).setOnClickListener(this);
        rootView.findViewById(R.id.btn_key_2).setOnClickListener(this);
        rootView.findViewById(R.id.btn_key_3).setOnClickListener(this);
        rootView.findViewById(R.id.btn_key_4).setOnClickListener(this);
        rootView.findViewById(R.id.btn_key_5).setOnClickListener(this);
        rootView.findViewById(R.id.btn_key_6).setOnClickListener(this);
        rootView.findViewById(R.id.btn_key_7).setOnClickListener(this);
        rootView.findViewById(R.id.btn_key_8).setOnClickListener(this);
        rootView.findViewById(R.id.btn_key_9).setOnClickListener(this);
        rootView.findViewById(R.id.btn_key_0).setOnClickListener(this);
        rootView.findViewById(R.id.btn_key_delete).setOnClickListener(this);

        this.vibrator = (Vibrator) CRuntime.context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    private String pendingText = "";

    String password = "";

    @Override
    public void onClick(View v) {
        // Digit keys pass the view's tag, not its id, so the value typed comes from each button's
        // tag.
        int id = v.getId();
        if (id == R.id.btn_key_1 || id == R.id.btn_key_2 || id == R.id.btn_key_3 || id == R.id.btn_key_4 || id == R.id.btn_key_5 ||
                id == R.id.btn_key_6 || id == R.id.btn_key_7 || id == R.id.btn_key_8 || id == R.id.btn_key_9 || id == R.id.btn_key_0) {
            // 数字键盘输入
            appendDigit(v.getTag());
        } else if (id == R.id.btn_key_delete) {
            // 删除按钮点击事件
            deleteDigit();
        }
    }

    /**
     * Removes the last digit; an empty entry is left as is.
     */
    private void deleteDigit() {
        if (enteredPin.length() == 0) {
            return;
        }
        this.enteredPin = enteredPin.substring(0, enteredPin.length() - 1);
        updateDots();
    }

    /**
     * A tag that is null or does not parse as an int is ignored. Input stops at four digits. For
     * example, "12" plus tag "3" becomes "123" and fills three dots. Reaching four posts checkPin
     * 100 ms later, so the fourth dot is drawn before the check clears it.
     */
    private void appendDigit(Object tag) {
        if (null != tag) {
            Integer value1 = null;
            try {
                value1 = Integer.parseInt(tag.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null != value1) {
                if (enteredPin.length() >= 4) {
                    return;
                }
                this.enteredPin = enteredPin + value1;

                updateDots();

                if (enteredPin.length() == 4) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkPin();
                        }
                    }, 100);
                }
            }
        }
    }

    /**
     * Returns at once if an overlay is already on screen, so repeated polls do not stack windows.
     * Each new showing inflates a fresh view and binds it again.
     */
    public void showOverlay() {
        try {
            if (null != overlayView && overlayView.isShown()) {
                return;
            }
            LayoutInflater lfr = LayoutInflater.from(CRuntime.context);
            overlayView = lfr.inflate(R.layout.app_lock_overlay, null);
            setupViews(this.overlayView);
            WindowManager.LayoutParams lp;
            int type;
            // Android 8.0 and later need TYPE_APPLICATION_OVERLAY for app overlay windows; older
            // releases use TYPE_PHONE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            // FLAG_NOT_FOCUSABLE is left out, so the window can take focus and receive the Back
            // key through the listener set below.
            int flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            int width = WindowManager.LayoutParams.MATCH_PARENT;
            int height = WindowManager.LayoutParams.MATCH_PARENT;
            lp = new WindowManager.LayoutParams(width, height, type, flags, PixelFormat.TRANSLUCENT);
            windowManager = (WindowManager) CRuntime.context.getSystemService(Context.WINDOW_SERVICE);
            try {
                windowManager.addView(overlayView, lp);
                overlayView.setFocusableInTouchMode(true);
                overlayView.requestFocus();

                // 设置按键监听器，避免 return 键
                overlayView.setOnKeyListener(new View.OnKeyListener() {

                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                            goHome();
                            removeOverlay();
                            return true;
                        }
                        return false;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // If addView fails, overlayView is cleared, so the isShown check does not block a
                // later attempt.
                overlayView = null;
            }

            // The receiver is registered at most once per showing and removed in removeOverlay. It
            // closes the overlay for the assist, recents and home-key reasons; other or missing
            // reasons are ignored.
            if (null == closeDialogReceiver) {
                closeDialogReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
                            String s = intent.getStringExtra("reason");
                            if (null == s) {
                                return;
                            }
                            switch (s) {
                                case "assist":
                                case "recentapps":
                                case "homekey":
                                    removeOverlay();
                                    break;
                            }
                        }
                    }
                };
                IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                // From Android 13 the export flag is passed explicitly; earlier releases use the
                // two-argument call.
                if (BuildCompat.isTiramisu()) {
                    CRuntime.context.registerReceiver(closeDialogReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    CRuntime.context.registerReceiver(closeDialogReceiver, intentFilter);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Each resource is checked and cleared on its own, so calling this twice, or after a failed
     * show, does nothing the second time. Unregistering a receiver that is not registered throws
     * IllegalArgumentException, which is caught.
     */
    private void removeOverlay() {
        if (null != overlayView && null != windowManager) {
            windowManager.removeViewImmediate(overlayView);
            overlayView = null;
        }
        if (null != closeDialogReceiver) {
            try {
                CRuntime.context.unregisterReceiver(closeDialogReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            closeDialogReceiver = null;
        }
        if (null != vibrator) {
            vibrator.cancel();
        }
    }

    /**
     * Fills the first N dots for N typed digits. For example, length 2 fills dots 1 and 2 and
     * empties 3 and 4. Zero empties all four.
     */
    private void updateDots() {
        int length = enteredPin.length();
        if (length == 4) {
            dot1.setBackgroundResource(R.drawable.pin_dot_filled);
            dot2.setBackgroundResource(R.drawable.pin_dot_filled);
            dot3.setBackgroundResource(R.drawable.pin_dot_filled);
            dot4.setBackgroundResource(R.drawable.pin_dot_filled);
        } else if (length == 3) {
            dot1.setBackgroundResource(R.drawable.pin_dot_filled);
            dot2.setBackgroundResource(R.drawable.pin_dot_filled);
            dot3.setBackgroundResource(R.drawable.pin_dot_filled);
            dot4.setBackgroundResource(R.drawable.pin_dot_empty);
        } else if (length == 2) {
            dot1.setBackgroundResource(R.drawable.pin_dot_filled);
            dot2.setBackgroundResource(R.drawable.pin_dot_filled);
            dot3.setBackgroundResource(R.drawable.pin_dot_empty);
            dot4.setBackgroundResource(R.drawable.pin_dot_empty);
        } else if (length == 1) {
            dot1.setBackgroundResource(R.drawable.pin_dot_filled);
            dot2.setBackgroundResource(R.drawable.pin_dot_empty);
            dot3.setBackgroundResource(R.drawable.pin_dot_empty);
            dot4.setBackgroundResource(R.drawable.pin_dot_empty);
        } else {
            dot1.setBackgroundResource(R.drawable.pin_dot_empty);
            dot2.setBackgroundResource(R.drawable.pin_dot_empty);
            dot3.setBackgroundResource(R.drawable.pin_dot_empty);
            dot4.setBackgroundResource(R.drawable.pin_dot_empty);
        }
    }

    /**
     * Compares the decrypted password with the four typed digits and clears the entry either way.
     * On a match the overlay closes; lastPackage still names the app, so it stays unlocked until
     * the user switches away. On a mismatch the dots reset and the keypad shakes.
     */
    private void checkPin() {
        if (password.equals(enteredPin)) {
            enteredPin = "";
            removeOverlay();
            return;
        }
        enteredPin = "";
        updateDots();

        shakeOverlay();
    }

    public void startMonitoring() {
        if (!polling) {
            handler.post(pollTask);
            polling = true;
        }
    }

    /**
     * Clears the flag before removing the pending run, so a later startMonitoring posts a new
     * chain.
     */
    public void stopMonitoring() {
        polling = false;
        handler.removeCallbacks(pollTask);
    }

    private String getForegroundPackage() {
        String foregroundPackage = null;
        final int version = Build.VERSION.SDK_INT;
        // Returns null when AppUiHelper.hasUsageStats reports false, before any UsageStatsManager
        // query is made.
        if (!AppUiHelper.hasUsageStats(appContext)) {
            return null;
        }
        long endTime = System.currentTimeMillis();
        long beginTime = endTime - 2000;
        // 为了获取最准确的顶部应用
        // Android 10 及更高版本的实现，优先使用事件流
        UsageStatsManager usm = (UsageStatsManager) appContext.getSystemService(Context.USAGE_STATS_SERVICE);
        if (version >= Build.VERSION_CODES.Q) {
            UsageEvents events = usm.queryEvents(beginTime, endTime);
            UsageEvents.Event event = new UsageEvents.Event();
            while (events.hasNextEvent()) {
                events.getNextEvent(event);
                // The last ACTIVITY_RESUMED event in the 2 s window wins, so a switch A then B
                // yields B. With no switch in those 2 s the result is null and the code falls
                // through.
                if (event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                    foregroundPackage = event.getPackageName();
                }
            }
            if (foregroundPackage != null) {
                return foregroundPackage;
            }
        }
        // Android 10 以下或事件流无结果时，使用统计聚合的最近使用时间来推断
        beginTime = endTime - 30000; // 30 秒窗口
        // Collections.max needs a non-empty list, which the check above ensures. The app with the
        // latest lastTimeUsed is taken as the foreground one.
        List<UsageStats> results = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, beginTime, endTime);
        if (results != null && !results.isEmpty()) {
            // 选择 lastTimeUsed 最大的应用
            UsageStats recent = Collections.max(results, Comparator.comparingLong(UsageStats::getLastTimeUsed));
            if (recent != null) {
                return recent.getPackageName();
            }
        }
        // 最后兜底：运行中进程（仅在 API 28 以前）
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> procs = am.getRunningAppProcesses();
            if (procs != null) {
                for (ActivityManager.RunningAppProcessInfo p : procs) {
                    if (p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        return p.processName;
                    }
                }
            }
        }
        return null;
    }
}
