/*
 * Builds a BinderProxy over the "power" service, typed by the IPowerManager stub. Four wake-lock
 * methods go to ReplacePosPkgProxy and four power-state calls go to ResultProxy holding null.
 * hookPowerService constructs and discards an instance, so its effect comes from the BinderProxy
 * constructor.
 */
package com.welrovex.chaos.plugin.hook.android.os;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ReplacePosPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ResultProxy;
import com.welrovex.chaos.plugin.hook.base.ServiceInterface;

/**
 * Hooks the "power" service: wake locks are taken under the host package; reboot, shutdown and sleep are swallowed.
 */
public class IPowerManagerProxy extends BinderProxy {

    static String serviceName = "power";

    public IPowerManagerProxy() {
        super(ServiceInterface.get("android.os.IPowerManager$Stub", serviceName), serviceName);
    }

    public static void hookPowerService() {
        new IPowerManagerProxy();
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public void addMethodProxies() {
        // All four acquire variants pass 3 to ReplacePosPkgProxy, so any change to that number
        // must be checked against each variant's parameter list.
        putMethodProxy("acquireWakeLock", new ReplacePosPkgProxy(3));
        putMethodProxy("acquireWakeLockWithUid", new ReplacePosPkgProxy(3));
        putMethodProxy("acquireWakeLockWithDisplayId", new ReplacePosPkgProxy(3));
        putMethodProxy("acquireWakeLockAsync", new ReplacePosPkgProxy(3));
        // reboot, shutdown, goToSleep and wakeUp each get their own ResultProxy holding null
        // rather than a package handler.
        putMethodProxy("reboot", new ResultProxy(null));
        putMethodProxy("shutdown", new ResultProxy(null));
        putMethodProxy("goToSleep", new ResultProxy(null));
        putMethodProxy("wakeUp", new ResultProxy(null));
    }
}
