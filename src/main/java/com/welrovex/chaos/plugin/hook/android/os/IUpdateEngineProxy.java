/*
 * Hooks the update engine binder and maps applyPayload, cancel and resetStatus to ResultProxy
 * entries built with null.
 */
package com.welrovex.chaos.plugin.hook.android.os;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ResultProxy;
import com.welrovex.chaos.plugin.hook.base.ServiceInterface;

/**
 * Hooks the update engine service: a clone can not apply updates.
 */
public class IUpdateEngineProxy extends BinderProxy {

    /**
     * Unlike the short keys of the sibling proxies, this service is registered under a full
     * class-style name, and ServiceInterface.get looks it up by exactly this string.
     */
    static String serviceName = "android.os.UpdateEngineService";

    public IUpdateEngineProxy() {
        super(ServiceInterface.get("android.os.IUpdateEngine$Stub", serviceName), serviceName);
    }

    public static void install() {
        new IUpdateEngineProxy();
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public void addMethodProxies() {
        putMethodProxy("applyPayload", new ResultProxy(null));
        putMethodProxy("cancel", new ResultProxy(null));
        putMethodProxy("resetStatus", new ResultProxy(null));
    }
}
