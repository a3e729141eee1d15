/*
 * Intercepts calls to the pre-Oreo "mount" binder service, which the constructor binds through
 * IMountService.Stub.asInterface, and changes two of them before they reach it. A mkdirs call with
 * a String path in its second argument creates that directory in this process and supplies 0 as
 * the result. From Marshmallow onward, getVolumeList has its caller package replaced by the host
 * package name. Before T its uid is also set to CRuntime.uid.
 */
package com.welrovex.chaos.plugin.hook.android.os.storage;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.MethodProxy;
import com.welrovex.chaos.tools.compat.BuildCompat;

import java.io.File;
import java.lang.reflect.Method;

import ref.android.os.mount.IMountService;

/**
 * Hooks the legacy mount service (IMountService).
 */
public class IMountServiceProxy extends BinderProxy {
    public IMountServiceProxy() {
        super(IMountService.Stub.asInterface, "mount");
    }

    public static void install() {
        // On Oreo and later no proxy object is created at all.
        if (BuildCompat.isOreo()) {
            // IStorageManagerProxy takes over the "mount" service here.
            return;
        }
        new IMountServiceProxy();
    }

    @Override
    public String getServiceName() {
        return "mount";
    }

    @Override
    public void addMethodProxies() {
        // Creates the requested directory directly instead of asking the service.
        putMethodProxy("mkdirs", new MethodProxy() {
            @Override
            public boolean beforeInvoke(Object who, Method method, Object[] args) {
                // Only calls with a String path in the second argument are handled here; any other
                // argument shape goes on to the default handling unchanged.
                if (args.length > 1 && args[1] instanceof String) {
                    File file = new File((String) args[1]);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    return setResult(0);
                }
                return super.beforeInvoke(who, method, args);
            }
        });

        if (BuildCompat.isMarshmallow()) {
            putMethodProxy("getVolumeList", new MethodProxy() {
                @Override
                public boolean beforeInvoke(Object who, Method method, Object[] args) {
                    if (args.length >= 2 && args[0] instanceof Integer && args[1] instanceof String) {
                        // From T onward the uid argument is left as the caller passed it, and only
                        // the package is swapped.
                        if (!BuildCompat.isT()) {
                            args[0] = CRuntime.uid;
                        }
                        args[1] = getHostPackageName();
                    }

                    return super.beforeInvoke(who, method, args);
                }
            });
        }
    }
}
