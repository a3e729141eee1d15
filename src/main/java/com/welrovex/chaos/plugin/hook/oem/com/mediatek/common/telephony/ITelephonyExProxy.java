/*
 * Proxies the "ITelephonyEx" binder service through BinderProxy with the reflected
 * ITelephonyEx.Stub.asInterface. The shared ITelephonyProxy method hooks are installed on it.
 */
package com.welrovex.chaos.plugin.hook.oem.com.mediatek.common.telephony;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.com.android.internal.telephony.ITelephonyProxy;

import ref.com.android.internal.telephony.ITelephonyEx;

public class ITelephonyExProxy extends BinderProxy {
    static String serviceName = "ITelephonyEx";
    public ITelephonyExProxy() {
        super(ITelephonyEx.Stub.asInterface, serviceName);
    }

    /**
     * Creates the proxy only when asInterface resolved to non-null, and discards the reference
     * afterwards.
     */
    public static void register(){
        if(ITelephonyEx.Stub.asInterface != null) {
            new ITelephonyExProxy();
        }
    }


    @Override
    public String getServiceName() {
        return serviceName;
    }

    /**
     * Takes the telephony hook set from ITelephonyProxy unchanged.
     */
    @Override
    public void addMethodProxies() {
        ITelephonyProxy.addMethodProxies(this);
    }
}
