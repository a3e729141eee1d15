package unnamed;

import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.welrovex.chaos.host.thirdapplock.ForegroundAppMonitor;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Watches the foreground app for AppLockManager: while running, task polls every 800 ms and shows
 * the lock overlay when a locked package comes to the front.
 */
public final class LockMonitor {
    public final Context context;
    public final Handler handler;
    public boolean running;
    public String lastForeground = "";
    /** Draws the PIN overlay and checks the entered PIN. */
    public final ForegroundAppMonitor overlay;
    public final Runnable task;

    public LockMonitor(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.handler = new Handler(Looper.getMainLooper());
        this.overlay = new ForegroundAppMonitor(this.context);
        this.task = new Runnable() {
            @Override
            public void run() {
                String pkg = foregroundPackage();
                // Only a change of foreground app triggers the check.
                if (pkg != null && !pkg.equals(lastForeground)) {
                    lastForeground = pkg;
                    if (AppLockManager.getInstance().lockedPackages.contains(pkg)) {
                        overlay.showOverlay();
                    }
                }
                handler.postDelayed(this, 800);
            }
        };
    }

    /** The package in front, or null without usage access. */
    public String foregroundPackage() {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null || appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), context.getPackageName()) != AppOpsManager.MODE_ALLOWED) {
            return null;
        }
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long end = System.currentTimeMillis();
        String pkg = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UsageEvents events = usm.queryEvents(end - 2000, end);
            UsageEvents.Event event = new UsageEvents.Event();
            while (events.hasNextEvent()) {
                events.getNextEvent(event);
                if (event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                    pkg = event.getPackageName();
                }
            }
            if (pkg != null) {
                return pkg;
            }
        }
        List<UsageStats> stats = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, end - 30000, end);
        if (stats != null && !stats.isEmpty()) {
            return Collections.max(stats, Comparator.comparingLong(UsageStats::getLastTimeUsed)).getPackageName();
        }
        return null;
    }
}
