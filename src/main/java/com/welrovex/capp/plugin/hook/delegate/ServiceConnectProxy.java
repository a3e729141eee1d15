package com.welrovex.capp.plugin.hook.delegate;

import android.app.IServiceConnection;
import android.os.IBinder;

import engine.core.runtime.hook.base.service.ServiceBindingHook;
import engine.core.runtime.hook.base.service.HookProvider;

/**
 * Wraps the binder as an IServiceConnection. hook() and registerHookMethods() are empty, so
 * nothing is intercepted.
 */
public class ServiceConnectProxy extends ServiceBindingHook implements HookProvider {

    public ServiceConnectProxy(IBinder base) {
        super(IServiceConnection.Stub.asInterface(base),"bindService");
    }

    @Override
    public boolean isHookFailed() {
        // Always reports success, even though no hook is installed.
        return false;
    }

    @Override
    public void hook() throws Throwable {

    }

    @Override
    public void registerHookMethods() {

    }
}
