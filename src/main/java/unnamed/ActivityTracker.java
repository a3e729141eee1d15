package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Registered by the application for all activities: keeps the resumed activity and the count of
 * started ones (the app is in the foreground while it is above zero). {@link #active} is set by
 * the points page while it is open ({@link #register}) and cleared when it closes.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static volatile boolean active;
    public static volatile int startedCount;
    private static WeakReference<Activity> current = new WeakReference<>(null);
    private static WeakReference<Activity> registered = new WeakReference<>(null);

    /** Marks {@code activity} as the open points page. */
    public static void register(Activity activity) {
        registered = new WeakReference<>(activity);
        active = true;
    }

    public static Activity getRegistered() {
        return registered.get();
    }

    public static Activity getCurrentActivity() {
        return current.get();
    }

    public static boolean isForeground() {
        return startedCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0) startedCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (current.get() == activity) current = new WeakReference<>(null);
        if (registered.get() == activity) {
            registered = new WeakReference<>(null);
            active = false;
        }
    }
}
