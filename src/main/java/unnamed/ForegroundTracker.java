/*
 * Tracks whether the app is in the foreground from activity lifecycle events. Any activity start
 * marks it foreground, and each stop re-checks the process importance through ActivityManager.
 * Every change goes through setForeground, which acts only on a real transition. It reports a
 * transition only while notifyEnabled is set, first to the onForegroundChanged hook and then to
 * the optional listener.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * This gates notifications only: foreground is still updated while it is false, so turning it
     * on later does not replay missed transitions.
     */
    public boolean notifyEnabled = false;
    public boolean foreground = false;

    public jv7 listener;

    public final boolean isAppInForeground() {
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);
        // After a stop the app stays foreground only if the process is still at
        // IMPORTANCE_FOREGROUND, or if a subclass overrides isBackgroundOverridden to return true.
        return appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                || isBackgroundOverridden();
    }

    public boolean isBackgroundOverridden() {
        return false;
    }

    public final void setForeground(boolean z) {
        // Repeated values are dropped, so several activities starting in a row produce a single
        // notification.
        if (this.foreground != z) {
            this.foreground = z;
            if (this.notifyEnabled) {
                onForegroundChanged(z);
                jv7 stateListener = this.listener;
                if (stateListener != null) {
                    stateListener.zzd(z);
                }
            }
        }
    }

    public void onForegroundChanged(boolean z) {
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        setForeground(true);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        setForeground(isAppInForeground());
    }
}
