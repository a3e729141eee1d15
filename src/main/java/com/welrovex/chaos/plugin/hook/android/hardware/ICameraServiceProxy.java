/*
 * Builds a BinderProxy over the "media.camera" service, typed by the ICameraService stub, with no
 * method handlers. install constructs and discards an instance, so its effect comes from the
 * BinderProxy constructor.
 */
package com.welrovex.chaos.plugin.hook.android.hardware;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ServiceInterface;

/**
 * Hooks the "media.camera" service.
 */
public class ICameraServiceProxy extends BinderProxy {

    static String serviceName = "media.camera";

    public ICameraServiceProxy() {
        super(ServiceInterface.get("android.hardware.ICameraService$Stub", serviceName), serviceName);
    }

    public static void install() {
        new ICameraServiceProxy();
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public void addMethodProxies() {
    }
}
