/*
 * Proxies the second phone sub-info service, "iphonesubinfo2". It reuses the standard
 * IPhoneSubInfo interface and its method hooks. Unlike the other proxies here, register checks
 * that the service itself is published, not merely that an interface class was found.
 */
package com.welrovex.chaos.plugin.hook.oem.com.android.internal.telephony;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.com.android.internal.telephony.IPhoneSubInfoProxy;

import ref.android.os.ServiceManager;
import ref.com.android.internal.telephony.IPhoneSubInfo;

public class IPhoneSubInfo2Proxy extends BinderProxy {

    public IPhoneSubInfo2Proxy() {
        super(IPhoneSubInfo.Stub.asInterface, "iphonesubinfo2");
    }

    public static void register(){
        // checkService returns null when no service of this name is registered, so devices without
        // a second sub-info service skip this proxy.
        Object o = ServiceManager.checkService.invoke("iphonesubinfo2");
        if(o != null) {
            new IPhoneSubInfo2Proxy();
        }
    }

    @Override
    public String getServiceName() {
        return "iphonesubinfo2";
    }

    @Override
    public void addMethodProxies() {
        IPhoneSubInfoProxy.addMethodProxies(this);
    }
}
