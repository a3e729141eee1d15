/*
 * Wraps the window manager binder service and puts the wrapper into the framework's static service
 * fields, so later window-manager calls go through its method proxies. install looks up the
 * "window" binder, converts it with IWindowManager.Stub.asInterface, wraps it, and writes the
 * wrapper's proxy interface into WindowManagerGlobal.sWindowManagerService and
 * WindowManagerHolder.sWindowManager. Sessions returned by openSession are wrapped again in
 * IWindowSessionProxy, so per-session window calls reach the layout-params handling there.
 */
package com.welrovex.chaos.plugin.hook.android.view;

import android.os.IBinder;
import android.os.IInterface;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.MethodProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceFirstPkgProxy;

import java.lang.reflect.Method;

import ref.RefStaticField;
import ref.android.os.ServiceManager;
import ref.android.view.IWindowManager;
import ref.android.view.WindowManagerGlobal;
import ref.com.android.internal.policy.WindowManagerHolder;

/**
 * android.view.IWindowManager
 */
public class IWindowManagerProxy extends BinderProxy {
    public IWindowManagerProxy(IInterface base) {
        super(base, "window");
    }

    public static void install() {

        // checkService is used, so a missing service gives a null binder, asInterface then yields
        // null, and nothing is installed.
        IBinder oriIbinder = ServiceManager.checkService.invoke("window");
        IInterface base = IWindowManager.Stub.asInterface.invoke(oriIbinder);
        if (base != null) {
            BinderProxy windowManager = new IWindowManagerProxy(base);
            RefStaticField<IInterface> sWindowManagerServiceTmp = WindowManagerGlobal.sWindowManagerService;
            // Each reflected field reference may be null, in which case that holder is skipped and
            // the other is still set.
            if (sWindowManagerServiceTmp != null) {
                sWindowManagerServiceTmp.set(windowManager.getProxyInterface());
            }
            RefStaticField<IInterface> sWindowManager = WindowManagerHolder.sWindowManager;
            if (sWindowManager != null) {
                sWindowManager.set(windowManager.getProxyInterface());
            }
        }
    }

    @Override
    public String getServiceName() {
        return "window";
    }

    @Override
    public boolean isVerbose() {
        return false;
    }

    @Override
    public void addMethodProxies() {
        putMethodProxy("openSession", new MethodProxy() {
            @Override
            public Object afterInvoke(Object who, Method method, Object[] args, Object result) {
                // Only interface results are wrapped, and each opened session gets a fresh
                // IWindowSessionProxy; any other result goes through the default handling.
                if (result != null && result instanceof IInterface) {
                    return new IWindowSessionProxy((IInterface) result).getProxyInterface();
                }
                return super.afterInvoke(who, method, args, result);
            }
        });

        putMethodProxy("overridePendingAppTransitionInPlace", new ReplaceFirstPkgProxy());
    }
}
