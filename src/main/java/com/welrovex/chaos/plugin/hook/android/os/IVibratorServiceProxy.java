package com.welrovex.chaos.plugin.hook.android.os;

import android.os.Process;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.MethodProxy;
import com.welrovex.chaos.plugin.hook.base.ReplacePosPkgProxy;
import com.welrovex.chaos.tools.compat.BuildCompat;

import java.lang.reflect.Method;

import ref.RefStaticMethod;
import ref.android.os.IVibratorManagerService;
import ref.android.os.IVibratorService;

/**
 * Hooks the vibrator service and rewrites the uid and calling package passed to it.
 */
public class IVibratorServiceProxy extends BinderProxy {
    /**
     * Before S the vibrator service is registered as "vibrator"; from S it is "vibrator_manager".
     * The stub chosen in getStubInterface must follow the same split.
     */
    public static final String serviceName = BuildCompat.isS() ? "vibrator_manager" : "vibrator";

    public IVibratorServiceProxy() {
        super(getStubInterface(), serviceName);
    }

    private static RefStaticMethod getStubInterface() {
        // Must use the same version test as serviceName, or the stub would not match the binder it
        // wraps.
        return BuildCompat.isS() ? IVibratorManagerService.Stub.asInterface : IVibratorService.Stub.asInterface;
    }

    public static void install() {
        // Installation happens through the constructor's side effects; the instance itself is not
        // kept.
        new IVibratorServiceProxy();
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public void addMethodProxies() {
        putMethodProxy("vibrate", new Vibrate());
        // Before Oreo, patterns go through a separate "vibratePattern" call with the same uid and
        // package layout, so the same rewrite is reused.
        if (!BuildCompat.isOreo()) {
            putMethodProxy("vibratePattern", new Vibrate());
        }
        if (BuildCompat.isR()) {
            putMethodProxy("setAlwaysOnEffect", new ReplacePosPkgProxy(1));
        }
    }


    /**
     * Replaces the caller uid with this process's uid and the package with getHostPackageName(), but
     * only for visible packages. Null or unmatched arguments pass through unchanged.
     */
    private class Vibrate extends MethodProxy {


        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            if (args != null) {
                // The two-argument layout wins. If args[1] is a String but not visible, the
                // third-position layout is not tried.
                if (args.length > 1 && args[0] instanceof Integer && args[1] instanceof String) {
                    // uid first, package name second
                    if (isPackageVisible((String) args[1])) {
                        args[0] = Process.myUid();
                        args[1] = getHostPackageName();
                    }
                } else if (args.length > 2 && args[0] instanceof Integer && args[2] instanceof String && isPackageVisible((String) args[2])) {
                    // uid first, package name third
                    args[0] = Process.myUid();
                    args[2] = getHostPackageName();

                }
            }
            return super.beforeInvoke(who, method, args);
        }
    }
}
