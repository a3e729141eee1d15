/*
 * Proxies "iphonesubinfo_msim" with the same method hooks as the standard phone sub-info proxy.
 * register creates it only when the reflected IPhoneSubInfoMSim.Stub.asInterface is non-null, that
 * is, when the interface exists on the device.
 */
package com.welrovex.chaos.plugin.hook.oem.com.android.internal.telephony;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.com.android.internal.telephony.IPhoneSubInfoProxy;

import ref.com.android.internal.telephony.IPhoneSubInfoMSim;

public class IPhoneSubInfoMSimProxy extends BinderProxy {

    public IPhoneSubInfoMSimProxy() {
        super(IPhoneSubInfoMSim.Stub.asInterface, "iphonesubinfo_msim");
    }

    public static void register(){
        if(IPhoneSubInfoMSim.Stub.asInterface != null) {
            new IPhoneSubInfoMSimProxy();
        }
    }

    @Override
    public String getServiceName() {
        return "iphonesubinfo_msim";
    }

    @Override
    public void addMethodProxies() {
        IPhoneSubInfoProxy.addMethodProxies(this);
    }
}
