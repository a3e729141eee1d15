package com.welrovex.capp.plugin.hook.android.system;

import android.os.Bundle;
import android.os.ISystemUpdateManager;
import android.os.PersistableBundle;

import engine.core.runtime.hook.base.service.ServiceHook;

import ref.android.os.ServiceManager;

/**
 * Fills in "system_update" with a do-nothing manager where the system has none.
 */
public class SystemUpdateStub extends ServiceHook {

    public SystemUpdateStub() {
        super(new EmptySystemUpdateManagerImpl(),"system_update");
    }


    @Override
    public void hook() throws Throwable {
        // Only a missing service (null) leads to the replacement. An existing one is never
        // overridden.
        Object service = ServiceManager.checkService
                .invoke("system_update");
        if (service == null){
            super.hook();
        }
    }

    public static class EmptySystemUpdateManagerImpl extends ISystemUpdateManager.Stub{

        @Override
        public void updateSystemUpdateInfo(PersistableBundle persistableBundle) {
            // do nothing
        }

        @Override
        public Bundle retrieveSystemUpdateInfo() {
            // Each call returns a new Bundle holding only "status" = 0, whatever was passed to
            // updateSystemUpdateInfo.
            Bundle bundle = new Bundle();
            bundle.putInt("status",0);
            return bundle;
        }
    }
}
