/*
 * Hooks the "safety_center" service, registering isSafetyCenterEnabled to return Boolean.FALSE and
 * setSafetySourceData to return null.
 */
package com.welrovex.chaos.plugin.hook.android.safetycenter;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ResultProxy;

import ref.android.os.ServiceManager;
import ref.android.safetycenter.ISafetyCenterManager;

public class ISafetyCenterManagerProxy extends BinderProxy {
    static String serviceName = "safety_center";

    public ISafetyCenterManagerProxy() {
        super(ISafetyCenterManager.Stub.asInterface, serviceName);
    }

    public static void install() {
        // The proxy is created only when ServiceManager already reports a "safety_center" binder,
        // so devices without that service get no hook.
        Object service = ServiceManager.checkService.invoke(serviceName);
        if (service != null) {
            new ISafetyCenterManagerProxy();
        }
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public void addMethodProxies() {
        putMethodProxy("isSafetyCenterEnabled", new ResultProxy(Boolean.FALSE));
        putMethodProxy("setSafetySourceData", new ResultProxy(null));
    }
}
