/*
 * Hooks the "recovery" system service. The constructor looks up its interface through
 * ServiceInterface and hands it to BinderProxy, and addMethodProxies maps four method names to
 * ResultProxy entries: one built with null and three built with false.
 */
package com.welrovex.chaos.plugin.hook.android.os;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ResultProxy;
import com.welrovex.chaos.plugin.hook.base.ServiceInterface;

/**
 * Hooks the "recovery" service: a clone can not start recovery.
 */
public class IRecoverySystemProxy extends BinderProxy {

    static String serviceName = "recovery";

    public IRecoverySystemProxy() {
        // ServiceInterface.get gives null when the service or its stub class is absent, or when
        // the binder is already an IBinderImpl.
        super(ServiceInterface.get("android.os.IRecoverySystem$Stub", serviceName), serviceName);
    }

    public static void install() {
        new IRecoverySystemProxy();
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public void addMethodProxies() {
        putMethodProxy("rebootRecoveryWithCommand", new ResultProxy(null));
        putMethodProxy("uncrypt", new ResultProxy(false));
        putMethodProxy("setupBcb", new ResultProxy(false));
        putMethodProxy("clearBcb", new ResultProxy(false));
    }
}
