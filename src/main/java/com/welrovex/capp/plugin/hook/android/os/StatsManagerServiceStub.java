package com.welrovex.capp.plugin.hook.android.os;

import android.app.PendingIntent;
import android.os.IStatsManagerService;
import android.os.RemoteException;
import android.util.Log;

import engine.core.runtime.hook.base.service.ServiceHook;

/**
 * Registers IStatsManagerServiceProxy under "statsmanager". Unlike the other stubs here, hook()
 * does not check for an existing service first.
 */
public class StatsManagerServiceStub extends ServiceHook {
    public StatsManagerServiceStub() {
        super(new IStatsManagerServiceProxy(),"statsmanager");
    }

    @Override
    public void hook() throws Throwable {
            super.hook();
    }


    /**
     * Both calls only log their arguments and return, so configurations and fetch operations are
     * dropped.
     */
    public static class IStatsManagerServiceProxy extends IStatsManagerService.Stub{

        @Override
        public void addConfiguration(long configKey, byte[] config, String packageName) throws RemoteException {
            Log.e("stats测试","addConfiguration "+configKey +","+config+","+packageName);
        }

        @Override
        public void setDataFetchOperation(long configKey, PendingIntent intent, String packageName) throws RemoteException {
            Log.e("stats测试","setDataFetchOperation "+configKey+","+intent +","+packageName);
        }
    }
}
