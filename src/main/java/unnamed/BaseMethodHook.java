package unnamed;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.MethodProxy;
import com.welrovex.chaos.plugin.ipc.CPackageManager;

import java.lang.reflect.Method;

/**
 * Base of the per-method hooks of the unnamed hook layer: a MethodProxy whose entry point is
 * invoke(). beforeInvoke may set a result and skip the service, afterInvoke may replace the result.
 * A disabled hook passes every call straight to the service.
 */
public class BaseMethodHook extends MethodProxy {
    public boolean enabled = true;

    public Object invoke(Object who, Method method, Object[] args) {
        try {
            if (!enabled) {
                return method.invoke(who, args);
            }
            return super.invokeMethod(who, method, args);
        } catch (Exception e) {
            // Rethrown undeclared; BinderProxy unwraps an InvocationTargetException to the service's own.
            throw BaseMethodHook.<RuntimeException>rethrow(e);
        }
    }

    @Override
    public Object invokeMethod(Object who, Method method, Object[] args) {
        return invoke(who, method, args);
    }

    /** Whether the package is installed for the current virtual user. */
    public static boolean isAllowedPackage(String pkg) {
        return CPackageManager.getPackageManager().isInstalled(CRuntime.userId, pkg);
    }

    /** Whether the package is installed in the virtual space for any user. */
    public static boolean isAllowedComponent(String pkg) {
        return CPackageManager.getPackageManager().isInstalledForAnyUser(pkg);
    }

    public static int indexOfType(Object[] args, Class cls, int start) {
        return BinderProxy.indexOfArgTypeFrom(args, cls, start);
    }

    /**
     * Puts this process's package name in args[pos] when it holds null or a String; a negative pos
     * counts from the end.
     */
    public static void replaceStringArg(int pos, Object[] args) {
        if (args != null) {
            if (pos < 0) {
                pos += args.length;
            }
            if (pos >= 0 && pos < args.length && (args[pos] == null || args[pos] instanceof String)) {
                args[pos] = CRuntime.packageName;
            }
        }
    }

    /** Fixes the calling-package argument at pos, as replaceStringArg does. */
    public static void fixArgs(int pos, Object[] args) {
        replaceStringArg(pos, args);
    }

    @SuppressWarnings("unchecked")
    static <T extends Throwable> T rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
