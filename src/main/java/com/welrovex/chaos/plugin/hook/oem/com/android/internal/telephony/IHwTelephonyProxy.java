/*
 * Puts the "phone_huawei" binder service behind a BinderProxy and routes its calls through the
 * method hooks that ITelephonyProxy defines. It is the only proxy here that also accepts an
 * existing interface and that overrides shouldCacheService.
 */
package com.welrovex.chaos.plugin.hook.oem.com.android.internal.telephony;

import android.os.IInterface;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.com.android.internal.telephony.ITelephonyProxy;

import ref.com.android.internal.telephony.IHwTelephony;

public class IHwTelephonyProxy extends BinderProxy {
    static String serviceName = "phone_huawei";
    public IHwTelephonyProxy() {
        super(IHwTelephony.Stub.asInterface,serviceName);
    }

    /**
     * Takes an interface the caller already holds, instead of the reflected Stub.asInterface
     * reference.
     */
    public IHwTelephonyProxy(IInterface iInterface) {
        super(iInterface, serviceName);
    }

    /**
     * Builds a proxy only when the reflected asInterface is non-null, and does not keep the new
     * instance here.
     */
    public static void register(){
        if(IHwTelephony.Stub.asInterface != null) {
            new IHwTelephonyProxy();
        }
    }


    /**
     * Returns false, while the other proxies here keep the BinderProxy default.
     */
    @Override
    public boolean shouldCacheService() {
        return false;
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public void addMethodProxies() {
      ITelephonyProxy.addMethodProxies(this);
    }
}
