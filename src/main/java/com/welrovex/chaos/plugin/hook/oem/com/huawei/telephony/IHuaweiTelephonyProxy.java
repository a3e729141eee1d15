/*
 * Wraps the "huaweiphone" binder service in a BinderProxy built from the reflected
 * IHuaweiTelephony.Stub.asInterface. It fills the proxy with the same method hooks that
 * ITelephonyProxy installs.
 */
package com.welrovex.chaos.plugin.hook.oem.com.huawei.telephony;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.com.android.internal.telephony.ITelephonyProxy;

import ref.com.android.internal.telephony.IHuaweiTelephony;

public class IHuaweiTelephonyProxy extends BinderProxy {
    static String serviceName="huaweiphone";
    public IHuaweiTelephonyProxy() {
        super(IHuaweiTelephony.Stub.asInterface,serviceName);
    }

    /**
     * A null asInterface leaves the service unproxied, because no instance is created.
     */
    public static void register(){
        if(IHuaweiTelephony.Stub.asInterface != null) {
            new IHuaweiTelephonyProxy();
        }
    }


    @Override
    public String getServiceName() {
        return serviceName;
    }

    /**
     * Delegates hook setup to ITelephonyProxy, passing this proxy as the target.
     */
    @Override
    public void addMethodProxies() {
        ITelephonyProxy.addMethodProxies(this);
    }
}
