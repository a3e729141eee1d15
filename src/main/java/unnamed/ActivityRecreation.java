package unnamed;

import android.os.IBinder;

import java.lang.reflect.Method;

/**
 * The framework's performStopActivity methods, looked up once: the three-argument form (with a
 * reason) where this Android has it, else the two-argument one. Either is null when absent.
 */
public final class ActivityRecreation {
    public static final Method performStopWithReason = find(IBinder.class, boolean.class, String.class);
    public static final Method performStop = performStopWithReason != null ? null : find(IBinder.class, boolean.class);

    private ActivityRecreation() {}

    private static Method find(Class<?>... params) {
        try {
            Method m = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", params);
            m.setAccessible(true);
            return m;
        } catch (Throwable t) {
            return null;
        }
    }
}
