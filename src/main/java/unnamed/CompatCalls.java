package unnamed;

import android.content.Intent;
import android.os.Build;

/** Calls on framework objects that differ between Android versions. */
public final class CompatCalls {
    private CompatCalls() {
    }

    /** Sets ActivityManager.RecentTaskInfo.baseIntent (a public field on every version). */
    public static void setBaseIntent(Object taskInfo, Intent intent) {
        if (taskInfo instanceof android.app.ActivityManager.RecentTaskInfo) {
            ((android.app.ActivityManager.RecentTaskInfo) taskInfo).baseIntent = intent;
        } else if (taskInfo instanceof android.app.ActivityManager.RunningTaskInfo && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ((android.app.ActivityManager.RunningTaskInfo) taskInfo).baseIntent = intent;
        }
    }
}
