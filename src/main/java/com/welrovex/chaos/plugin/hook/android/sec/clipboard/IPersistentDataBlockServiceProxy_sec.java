/*
 * Hooks the "persistent_data_block" service through the IPersistentDataBlockService_sec stub,
 * reusing the interceptors that IPersistentDataBlockServiceProxy.registerMethods installs.
 */
package com.welrovex.chaos.plugin.hook.android.sec.clipboard;

import com.welrovex.chaos.plugin.hook.android.service.persistentdata.IPersistentDataBlockServiceProxy;
import com.welrovex.chaos.plugin.hook.base.BinderProxy;

import ref.android.sec.clipboard.IPersistentDataBlockService_sec;

public class IPersistentDataBlockServiceProxy_sec extends BinderProxy {

    public IPersistentDataBlockServiceProxy_sec() {
        super(IPersistentDataBlockService_sec.Stub.asInterface, "persistent_data_block");
    }

    public static void install() {
        // No proxy is created when the reflected asInterface handle is null, so the constructor is
        // never given a null stub method.
        if (IPersistentDataBlockService_sec.Stub.asInterface != null) {
            new IPersistentDataBlockServiceProxy_sec();
        }
    }

    @Override
    public String getServiceName() {
        return "persistent_data_block";
    }

    @Override
    public void addMethodProxies() {
        IPersistentDataBlockServiceProxy.registerMethods(this);
    }
}
