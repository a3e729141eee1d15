/*
 * Runs one of two jobs for a LockOverlay, chosen by kind. Kind 0 is a polling loop: it finds the
 * foreground package, and when that package differs from host.lastForeground and is in
 * AppLockManager's locked set, it inflates a full-screen view, adds it through the WindowManager,
 * routes its key events to an OverlayKeyListener and registers a close-system-dialogs receiver. It
 * then reposts itself on host.handler every 800 ms. Any other kind checks host.input against
 * host.password once, clears the input and calls onPinCorrect or onPinWrong, vibrating and shaking
 * the input view on a mismatch.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import com.welrovex.chaos.os.CRuntime;
import com.daldato.cloneapp.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * 轮询前台应用，前台应用已加锁时显示锁定覆盖层；另一分支校验输入的密码。
 */
public final class ForegroundWatcher implements Runnable {
    /**
     * Zero selects the polling branch; any other value selects the PIN check.
     */
    public final byte kind;
    public final LockOverlay host;

    public ForegroundWatcher(LockOverlay host, byte kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                String str = null;
                Context context = this.host.context;
                // Without usage access str stays null, so nothing is locked and the loop only
                // reschedules.
                if (AppUiHelper.hasUsageAccess(context)) {
                    long currentTimeMillis = System.currentTimeMillis();
                    UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService("usagestats");
                    // On API 29 and above, scans events from the last 2 seconds and keeps the
                    // package of the last event of type 1, so the most recent such event wins.
                    if (Build.VERSION.SDK_INT >= 29) {
                        UsageEvents events = usageStatsManager.queryEvents(currentTimeMillis - 2000, currentTimeMillis);
                        UsageEvents.Event event = new UsageEvents.Event();
                        while (events.hasNextEvent()) {
                            events.getNextEvent(event);
                            if (event.getEventType() == 1) {
                                str = event.getPackageName();
                            }
                        }
                    }
                    // First fallback: among usage stats from the last 30 seconds, takes the entry
                    // with the largest key produced by TimestampExtractor; a null or empty list
                    // leaves str null.
                    if (str == null) {
                        List usageStats = usageStatsManager.queryUsageStats(0, currentTimeMillis - 30000, currentTimeMillis);
                        if (!(usageStats == null || usageStats.isEmpty())) {
                            UsageStats usageStats2 = (UsageStats) Collections.max(usageStats, Comparator.comparingLong(new TimestampExtractor((byte) 1)));
                            if (usageStats2 != null) {
                                str = usageStats2.getPackageName();
                            }
                        }
                    }
                    // Last fallback, only below API 28: the first running process with foreground
                    // importance, taking its process name.
                    if (str == null && Build.VERSION.SDK_INT < 28) {
                        List runningAppProcesses = ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses();
                        if (runningAppProcesses != null) {
                            Iterator it = runningAppProcesses.iterator();
                            while (it.hasNext()) {
                                ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) it.next();
                                if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                                    str = info.processName;
                                    break;
                                }
                            }
                        }
                    }
                }
                String foregroundPackage = str;
                // Acting only on a change keeps the overlay from being re-added every 800 ms while
                // the same app stays in front; polling a, a, b checks a and then b only.
                if (foregroundPackage != null && !foregroundPackage.equals(this.host.lastForeground)) {
                    this.host.lastForeground = foregroundPackage;
                    if (AppLockManager.getInstance().lockedPackages.contains(foregroundPackage)) {
                        try {
                            // 覆盖层尚未显示时，以系统悬浮窗形式全屏显示
                            View overlayView = this.host.overlayView;
                            if (overlayView == null || !overlayView.isShown()) {
                                // bindViews wires up the freshly inflated layout before it is
                                // attached to the window.
                                this.host.bindViews(this.host.overlayView = LayoutInflater.from(CRuntime.h)
                                        .inflate(R.layout.activity_plugin_safe, null));
                                WindowManager.LayoutParams params = new WindowManager.LayoutParams(-1, -1,
                                        Build.VERSION.SDK_INT >= 26 ? 2038 : 2002, 201327104, -3);
                                WindowManager windowManager = this.host.windowManager = (WindowManager) CRuntime.h.getSystemService("window");
                                try {
                                    // If addView throws, lastForeground is cleared so the next
                                    // poll treats the same package as new and tries again.
                                    windowManager.addView(this.host.overlayView, params);
                                    this.host.overlayView.setSystemUiVisibility(8192);
                                    // Taking focus in touch mode lets the key listener set below
                                    // receive key events.
                                    this.host.overlayView.setFocusableInTouchMode(true);
                                    this.host.overlayView.requestFocus();
                                    this.host.overlayView.setOnKeyListener(new OverlayKeyListener(this.host));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    this.host.lastForeground = null;
                                }
                                // The receiver is created and registered once and kept on the
                                // host, so later overlays reuse it; on newer SDKs registration
                                // goes through ReceiverHelper.
                                if (this.host.closeDialogsReceiver == null) {
                                    this.host.closeDialogsReceiver = new ActionReceiver(this.host, (byte) 5);
                                    IntentFilter filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
                                    if (SdkChecks.isNewerSdk()) {
                                        ReceiverHelper.register(CRuntime.h, this.host.closeDialogsReceiver, filter);
                                    } else {
                                        CRuntime.h.registerReceiver(this.host.closeDialogsReceiver, filter);
                                    }
                                }
                            }
                        } catch (Exception unused2) {
                        }
                    }
                }
                // Reposting on every path, including no usage access or no change, keeps the poll
                // running at an 800 ms interval.
                this.host.handler.postDelayed(this, 800);
                return;
            default:
                // Input is cleared on both outcomes before the matching callback runs.
                if (this.host.password.equals(this.host.input)) {
                    LockOverlay currentPassword = this.host;
                    currentPassword.input = "";
                    currentPassword.onPinCorrect();
                    return;
                }
                this.host.input = "";
                LockOverlay currentPassword2 = this.host;
                currentPassword2.onPinWrong();
                // Vibrates with the pattern 200 ms wait, 200 on, 200 off, 200 on, played once
                // since the repeat index is -1.
                this.host.vibrator.vibrate(new long[]{200, 200, 200, 200}, -1);

                // Shakes the input view horizontally between +50 and -50 px: 50 ms per pass and 6
                // reversing repeats make 7 passes, about 350 ms.
                TranslateAnimation translateAnimation = new TranslateAnimation(50, -50, 0, 0);
                translateAnimation.setInterpolator(new OvershootInterpolator());
                translateAnimation.setDuration(50);
                translateAnimation.setRepeatCount(6);
                translateAnimation.setRepeatMode(2);
                this.host.inputView.startAnimation(translateAnimation);
                return;

        }
    }
}
