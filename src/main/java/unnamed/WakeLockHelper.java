package unnamed;

/** Mirror of android.os.IPowerManager: releaseWakeLock(IBinder lock, int flags), bound at run time. */
public final class WakeLockHelper {
    public static MethodInvoker releaseWakeLock;
    public static Class<?> TYPE = ReflectionLoader.load(WakeLockHelper.class, "android.os.IPowerManager");

    private WakeLockHelper() {
    }
}
