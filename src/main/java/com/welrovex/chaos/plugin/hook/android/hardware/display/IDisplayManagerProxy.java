/*
 * Builds a BinderProxy over the "display" service, typed by the IDisplayManager stub, and adds no
 * method handlers. install constructs and discards an instance, so its effect comes from the
 * BinderProxy constructor.
 */
package com.welrovex.chaos.plugin.hook.android.hardware.display;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ServiceInterface;

/**
 * Hooks the "display" service.
 */
public class IDisplayManagerProxy extends BinderProxy {

    static String serviceName = "display";

    public IDisplayManagerProxy() {
        super(ServiceInterface.get("android.hardware.display.IDisplayManager$Stub", serviceName), serviceName);
    }

    public static void install() {
        new IDisplayManagerProxy();
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public void addMethodProxies() {
    }
}
