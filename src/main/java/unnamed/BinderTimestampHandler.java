package unnamed;

import android.os.IBinder;

import com.welrovex.chaos.os.CRuntime;

import java.lang.reflect.Method;

/**
 * Hook of acquireWakeLock: the caller package (index 3) becomes the host's, the work source is
 * cleared, and the lock binder is stamped with the time it was taken in the hook's workSourceMap,
 * so locks held too long while the screen is off can be released.
 */
public final class BinderTimestampHandler extends BaseMethodHook {
    public final PowerServiceHook hook;

    public BinderTimestampHandler(PowerServiceHook hook) {
        this.hook = hook;
    }

    @Override
    public boolean beforeInvoke(Object who, Method method, Object[] args) {
        if (args != null && 3 < args.length) {
            Object obj = args[3];
            if (obj == null || obj instanceof String) {
                args[3] = CRuntime.packageName;
            }
        }
        PowerServiceHook.clearWorkSource(args);
        if (args != null && args.length > 0 && args[0] instanceof IBinder && hook.workSourceMap != null) {
            synchronized (hook.workSourceMap) {
                hook.workSourceMap.put(args[0], System.currentTimeMillis());
            }
        }
        return false;
    }
}
