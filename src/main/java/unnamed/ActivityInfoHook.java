package unnamed;

import android.content.AttributionSource;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.hook.base.MethodProxy;
import com.welrovex.chaos.tools.compat.BuildCompat;
import com.welrovex.chaos.tools.utils.AttributionSourceUtil;

import java.lang.reflect.Method;

/**
 * Hook used two ways. With a kind it is a package service hook (0 getActivityInfo,
 * 1 queryIntentActivityOptions, 2 queryIntentContentProviders) that runs the live engine's
 * IPackageManagerProxy hook for the method. Without one it is a content provider call hook: for a
 * provider outside the engine (keepCaller false) the caller argument is rewritten to the host, as
 * ProviderCommonProxy does. Subclasses override interceptMethod (before the call) and invokeProxy
 * (the whole call).
 */
public class ActivityInfoHook extends BaseMethodHook {
    /** The package service kind, or -1 for a provider call. */
    public final byte hookKind;
    public final boolean keepCaller;

    public ActivityInfoHook() {
        this(true);
    }

    public ActivityInfoHook(boolean keepCaller) {
        this((byte) -1, keepCaller);
    }

    public ActivityInfoHook(byte kind, boolean keepCaller) {
        this.hookKind = kind;
        this.keepCaller = keepCaller;
    }

    public boolean interceptMethod(Object who, Method method, Object[] args) {
        if (hookKind < 0 && !keepCaller && args != null && args.length > 0) {
            if (BuildCompat.isS() && args[0] instanceof AttributionSource) {
                AttributionSourceUtil.replacePackageName(args, 0);
            } else if (args[0] instanceof String && !CRuntime.hostPackageName.equals(args[0])) {
                args[0] = CRuntime.hostPackageName;
            }
        }
        return false;
    }

    public Object invokeProxy(Object who, Method method, Object[] args) {
        MethodProxy hook = usesLiveHook() && enabled ? PackageInfoHook.liveHook(method) : null;
        if (hook == null) {
            return super.invoke(who, method, args);
        }
        try {
            return hook.invokeMethod(who, method, args);
        } catch (Exception e) {
            throw BaseMethodHook.<RuntimeException>rethrow(e);
        }
    }

    /** Whether the call runs the live engine's package service hook. */
    public boolean usesLiveHook() {
        return hookKind >= 0;
    }

    @Override
    public boolean beforeInvoke(Object who, Method method, Object[] args) {
        return interceptMethod(who, method, args);
    }

    @Override
    public Object invoke(Object who, Method method, Object[] args) {
        return invokeProxy(who, method, args);
    }
}
