package com.welrovex.capp.plugin.hook.android.os;

import android.os.IUpdateEngine;
import android.os.UpdateEngineCallback;

import engine.core.runtime.hook.base.service.ServiceHook;

import ref.android.os.ServiceManager;

/**
 * Provides an EmptyService for "android.os.UpdateEngineService" only on systems that do not
 * already publish one.
 */
public class UpdateEngineStub extends ServiceHook {

    public UpdateEngineStub() {
        super(new EmptyService(),"android.os.UpdateEngineService");
    }

    @Override
    public void hook() throws Throwable {
        Object service = ServiceManager.checkService
                .invoke("android.os.UpdateEngineService");
        if (service == null){
            super.hook();
        }
    }

    /**
     * Left empty, so no individual methods are intercepted.
     */
    @Override
    public void registerHookMethods() {
    }

    public static class EmptyService extends IUpdateEngine.Stub{
        @Override
        public boolean bind(UpdateEngineCallback callback) {
            // Reports a successful bind without keeping the callback, so it never receives events.
            return true;
        }
    }
}
