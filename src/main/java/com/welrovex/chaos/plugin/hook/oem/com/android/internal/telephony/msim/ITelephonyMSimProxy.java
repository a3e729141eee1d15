/*
 * Hooks the "phone_msim" binder service through BinderProxy, using the reflected
 * ITelephonyMSim.Stub.asInterface. It reuses ITelephonyProxy's method hooks, so calls to this
 * service get the same handling as calls to the standard telephony service.
 */
package com.welrovex.chaos.plugin.hook.oem.com.android.internal.telephony.msim;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.com.android.internal.telephony.ITelephonyProxy;

import ref.com.android.internal.telephony.ITelephonyMSim;

public class ITelephonyMSimProxy extends BinderProxy {
    static String serviceName="phone_msim";
    public ITelephonyMSimProxy() {
        // Passes the literal name, which must stay equal to serviceName because getServiceName
        // returns that field.
        super(ITelephonyMSim.Stub.asInterface, "phone_msim");
    }

    /**
     * Constructs a proxy only if asInterface is non-null, and the new instance is not stored here.
     */
    public static void register(){
        if(ITelephonyMSim.Stub.asInterface != null) {
            new ITelephonyMSimProxy();
        }
    }


    @Override
    public String getServiceName() {
        return serviceName;
    }

    /**
     * Applies the static ITelephonyProxy hook set to this instance.
     */
    @Override
    public void addMethodProxies() {
        ITelephonyProxy.addMethodProxies(this);
    }
}
