/*
 * Wraps the "IPhoneModeService" binder service in a BinderProxy built from the reflected
 * IPhoneModeService.Stub.asInterface. It routes the service's calls through the method hooks
 * shared with ITelephonyProxy.
 */
package com.welrovex.chaos.plugin.hook.oem.com.yulong.android.internal.telephony;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.com.android.internal.telephony.ITelephonyProxy;

import ref.com.android.internal.telephony.IPhoneModeService;

public class IPhoneModeServiceProxy extends BinderProxy {
    static String serviceName = "IPhoneModeService";
    public IPhoneModeServiceProxy() {
        super(IPhoneModeService.Stub.asInterface, serviceName);
    }

    /**
     * Guards on asInterface being non-null before constructing, so the service is left alone when
     * that reference is absent.
     */
    public static void register(){
        if(IPhoneModeService.Stub.asInterface != null) {
            new IPhoneModeServiceProxy();
        }
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    /**
     * Installs the same hooks as the standard telephony proxy.
     */
    @Override
    public void addMethodProxies() {
        ITelephonyProxy.addMethodProxies(this);
    }
}
