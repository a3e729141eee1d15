package unnamed;

import com.welrovex.chaos.plugin.hook.android.content.pm.IPackageManagerProxy;
import com.welrovex.chaos.plugin.hook.base.MethodProxy;

import java.lang.reflect.Method;

/**
 * Package service hook told apart by kind (one kind per method, in method-name order). It runs the
 * live engine's IPackageManagerProxy hook registered for the same method; without one the call
 * goes straight to the service. Kind -1: a hook not numbered, which works the same way.
 */
public class PackageInfoHook extends BaseMethodHook {
    public final byte kind;

    public PackageInfoHook(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object who, Method method, Object[] args) {
        MethodProxy hook = liveHook(method);
        if (hook == null || !enabled) {
            return super.invoke(who, method, args);
        }
        try {
            return hook.invokeMethod(who, method, args);
        } catch (Exception e) {
            throw BaseMethodHook.<RuntimeException>rethrow(e);
        }
    }

    /** The live engine's package service hook for this method, or null. */
    public static MethodProxy liveHook(Method method) {
        IPackageManagerProxy pm = IPackageManagerProxy.getInstance();
        return pm != null ? pm.findMethodProxy(method) : null;
    }
}
