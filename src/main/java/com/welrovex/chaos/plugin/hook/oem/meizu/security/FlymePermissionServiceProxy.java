/*
 * Hooks the "flyme_permission" binder service through BinderProxy, using the reflected
 * IFlymePermissionService.Stub.asInterface. Only noteIntentOperation is given a handler, a
 * ReplaceFirstPkgProxy.
 */
package com.welrovex.chaos.plugin.hook.oem.meizu.security;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceFirstPkgProxy;

import ref.manufacturer.IFlymePermissionService;

public class FlymePermissionServiceProxy extends BinderProxy {
    static String serviceName = "flyme_permission";
    public FlymePermissionServiceProxy() {
        super(IFlymePermissionService.Stub.asInterface, serviceName);
    }

    /**
     * Unlike the telephony proxies, this constructs the proxy without first checking asInterface
     * for null.
     */
    public static void register(){
       new FlymePermissionServiceProxy();
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    /**
     * Registers exactly one handler, keyed by the method name noteIntentOperation.
     */
    @Override
    public void addMethodProxies() {
        putMethodProxy("noteIntentOperation",new ReplaceFirstPkgProxy());
    }
}
