/*
 * Wraps the "nativePhoneSlot" binder service with BinderProxy, using the reflected
 * IPhoneSlotService.Stub.asInterface. It applies ITelephonyProxy's shared method hooks to that
 * proxy.
 */
package com.welrovex.chaos.plugin.hook.oem.com.yulong.android.internal.telephony;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.com.android.internal.telephony.ITelephonyProxy;

import ref.com.android.internal.telephony.IPhoneSlotService;

public class IPhoneSlotServiceProxy extends BinderProxy {
    static String serviceName="nativePhoneSlot";
    public IPhoneSlotServiceProxy() {
        super(IPhoneSlotService.Stub.asInterface, serviceName);
    }

    /**
     * Builds the proxy only for a non-null asInterface, and does not retain the created object.
     */
    public static void register(){
        if(IPhoneSlotService.Stub.asInterface != null) {
            new IPhoneSlotServiceProxy();
        }
    }


    @Override
    public String getServiceName() {
        return serviceName;
    }

    /**
     * Copies in the telephony hooks from ITelephonyProxy rather than listing methods here.
     */
    @Override
    public void addMethodProxies() {
        ITelephonyProxy.addMethodProxies(this);
    }
}
