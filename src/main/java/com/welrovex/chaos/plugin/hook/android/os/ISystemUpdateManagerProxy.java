/*
 * Hooks the "system_update" service through BinderProxy and registers a single entry, a
 * ResultProxy holding null for updateSystemUpdateInfo; no other method name is mapped here.
 */
package com.welrovex.chaos.plugin.hook.android.os;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ResultProxy;
import com.welrovex.chaos.plugin.hook.base.ServiceInterface;

/**
 * Hooks the "system_update" service.
 */
public class ISystemUpdateManagerProxy extends BinderProxy {

    static String serviceName = "system_update";

    public ISystemUpdateManagerProxy() {
        super(ServiceInterface.get("android.os.ISystemUpdateManager$Stub", serviceName), serviceName);
    }

    public static void install() {
        // The created proxy is not stored, and install returns nothing.
        new ISystemUpdateManagerProxy();
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public void addMethodProxies() {
        putMethodProxy("updateSystemUpdateInfo", new ResultProxy(null));
    }
}
