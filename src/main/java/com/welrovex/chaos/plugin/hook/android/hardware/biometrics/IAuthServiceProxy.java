/*
 * Builds a BinderProxy over the "auth" service, typed by the IAuthService stub, and hands
 * canAuthenticate and hasEnrolledBiometrics to ReplaceFirstPkgProxy, each with its own instance.
 * install constructs and discards an instance, so its effect comes from the BinderProxy
 * constructor.
 */
package com.welrovex.chaos.plugin.hook.android.hardware.biometrics;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceFirstPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ServiceInterface;

/**
 * Hooks the "auth" service.
 */
public class IAuthServiceProxy extends BinderProxy {

    static String serviceName = "auth";

    public IAuthServiceProxy() {
        super(ServiceInterface.get("android.hardware.biometrics.IAuthService$Stub", serviceName), serviceName);
    }

    public static void install() {
        new IAuthServiceProxy();
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public void addMethodProxies() {
        putMethodProxy("canAuthenticate", new ReplaceFirstPkgProxy());
        putMethodProxy("hasEnrolledBiometrics", new ReplaceFirstPkgProxy());
    }
}
