/*
 * Builds a BinderProxy over "device_identifiers", typed by the IDeviceIdentifiersPolicyService
 * stub, and hands only getSerialForPackage to ReplaceFirstPkgProxy. hookDeviceIdentifiersService
 * constructs and discards an instance, so its effect comes from the BinderProxy constructor.
 */
package com.welrovex.chaos.plugin.hook.android.os;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceFirstPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ServiceInterface;

/**
 * Hooks the "device_identifiers" service.
 */
public class IDeviceIdentifiersPolicyServiceProxy extends BinderProxy {

    static String serviceName = "device_identifiers";

    public IDeviceIdentifiersPolicyServiceProxy() {
        super(ServiceInterface.get("android.os.IDeviceIdentifiersPolicyService$Stub", serviceName), serviceName);
    }

    public static void hookDeviceIdentifiersService() {
        new IDeviceIdentifiersPolicyServiceProxy();
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public void addMethodProxies() {
        // No other method of this service gets a handler from this class.
        putMethodProxy("getSerialForPackage", new ReplaceFirstPkgProxy());
    }
}
