/*
 * Builds a BinderProxy over "servicediscovery" from the INsdManager stub with no method handlers.
 * hookNsdService constructs and discards an instance, so its effect comes from the BinderProxy
 * constructor.
 */
package com.welrovex.chaos.plugin.hook.android.net.nsd;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ServiceInterface;

/**
 * Hooks the "servicediscovery" service.
 */
public class INsdManagerProxy extends BinderProxy {

    static String serviceName = "servicediscovery";

    public INsdManagerProxy() {
        super(ServiceInterface.get("android.net.nsd.INsdManager$Stub", serviceName), serviceName);
    }

    public static void hookNsdService() {
        new INsdManagerProxy();
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public void addMethodProxies() {
    }
}
