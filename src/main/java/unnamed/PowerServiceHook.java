/*
 * Hooks the "power" system service by registering a handler for each wake-lock method name. The
 * logging variant is registered only when CRuntime.stringR equals FUJITSU, ignoring case, and the
 * display-id variant only when VersionUtils reports display-id support.
 */
package unnamed;

import android.os.Handler;
import android.os.WorkSource;

import com.welrovex.chaos.os.CRuntime;

import java.util.WeakHashMap;

public final class PowerServiceHook extends ServiceProxyHook {
    public boolean loggingEnabled;
    public WeakHashMap workSourceMap;
    public Handler handler;
    public DispatchReceiver wakeLockHolder;
    public TaskRunnable powerHelper;
    public boolean enabled;

    public PowerServiceHook(HookContext hookContext, String name) {
        super(hookContext, name);
    }

    /**
     * Finds the first WorkSource argument, searching from index 0, and empties it in place. With
     * no WorkSource argument, or a null one, args keeps its contents.
     */
    public static void clearWorkSource(Object[] args) {
        int index = indexOfType(args, WorkSource.class, 0);
        if (index >= 0) {
            WorkSource workSource = (WorkSource) args[index];

            if (workSource != null) {
                workSource.clear();
            }

            // Writes back the same reference, so the array slot itself does not change.
            args[index] = workSource;
        }
    }

    @Override
    public final String getServiceName() {
        return "power";
    }

    @Override
    public final void registerMethods() {
        registerMethod("acquireWakeLock", new BinderTimestampHandler(this));
        registerMethod("updateWakeLockWorkSource", new ServiceHookHandler(this));
        registerMethod("releaseWakeLock", new HookInvocationHandler2(this, (byte) 3));
        if (CRuntime.stringR.equalsIgnoreCase("FUJITSU")) {
            registerMethod("acquireWakeLockWithLogging", new HookCallback(this));
        }
        if (VersionUtils.hasDisplayIdSupport()) {
            registerMethod("acquireWakeLockWithDisplayId", new HookInvocationHandler2(null));
        }
        registerMethod("isAllowListed", new ServiceHookHandler((byte) 0));
    }
}
