package unnamed;

import java.lang.reflect.Method;

/**
 * Firebase Remote Config access for the app's tunables (ad intervals, "VD_ACATION", ...).
 * BLYApplication sets {@link #firebaseRemote} once at start ({@link #initialized} then true,
 * also when it failed and left it null). A key not present, or no remote config, reads as 0,
 * as Firebase does for a missing long.
 */
public final class HelperUtils {
    public static volatile boolean initialized;
    public static volatile Object firebaseRemote;
    /** The key of a holder's plain entry in a GuardedSet (see TaskRunnable kind 7). */
    public static final Object emptyKeyA = new Object();

    private HelperUtils() {}

    public static long getFirebaseLong(String key) {
        Object rc = firebaseRemote;
        if (rc == null || key == null) return 0L;
        try {
            Method m = rc.getClass().getMethod("getLong", String.class);
            Object v = m.invoke(rc, key);
            return v instanceof Long ? (Long) v : 0L;
        } catch (Throwable t) {
            return 0L;
        }
    }
}
