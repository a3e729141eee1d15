/*
 * Hooks the "ihwvsim" binder service by handing the reflected IHwVSim.Stub.asInterface and that
 * name to BinderProxy. It then installs the shared ITelephonyProxy method hooks on the proxy.
 */
package com.welrovex.chaos.plugin.hook.oem.com.android.internal.telephony;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.com.android.internal.telephony.ITelephonyProxy;

import ref.com.android.internal.telephony.IHwVSim;

public class IHwVSimProxy extends BinderProxy {
    static String serviceName = "ihwvsim";
    public IHwVSimProxy() {
        super(IHwVSim.Stub.asInterface, serviceName);
    }

    /**
     * When the reflected asInterface is null this does nothing, so the service stays unhooked.
     */
    public static void register(){
        if(IHwVSim.Stub.asInterface != null) {
            new IHwVSimProxy();
        }
    }


    @Override
    public String getServiceName() {
        return serviceName;
    }

    /**
     * Reuses the standard telephony hook set rather than defining its own.
     */
    @Override
    public void addMethodProxies() {
        ITelephonyProxy.addMethodProxies(this);
    }
}
