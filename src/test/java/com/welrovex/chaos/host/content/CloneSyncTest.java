package com.welrovex.chaos.host.content;

import static org.junit.Assert.assertFalse;

import android.accounts.Account;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.content.SyncAdapterType;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;

import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.StartApp;
import com.welrovex.chaos.host.IServiceProxy;

import java.lang.reflect.Constructor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;

/** A clone's sync adapter run by the host's content service. */
@RunWith(RobolectricTestRunner.class)
public class CloneSyncTest {

    /**
     * When the clone's sync service dies just as it connects, its sync is dropped, so the next
     * queued sync can start.
     */
    @Test
    public void syncWhoseServiceDiesOnConnectIsDropped() throws Exception {
        AppServer server = AppServer.start();
        try {
            StartApp.follow(StartApp.launch(), MainActivity.class.getName(), true, 60);
            CContentService service = CContentService.getInstance();
            ServiceInfo info = new ServiceInfo();
            info.packageName = "com.example.sync";
            info.name = "com.example.sync.SyncService";
            Class<?> configClass = Class.forName(CContentService.class.getName() + "$CSyncConfig");
            Constructor<?> configCtor = configClass.getDeclaredConstructor(SyncAdapterType.class, ServiceInfo.class);
            configCtor.setAccessible(true);
            Object config = configCtor.newInstance(new SyncAdapterType("com.example.sync.notes", "com.example", true, true), info);
            Class<?> syncClass = Class.forName(CContentService.class.getName() + "$ActiveSyncContext");
            Constructor<?> syncCtor = syncClass.getDeclaredConstructor(CContentService.class, int.class, configClass, Account.class, Bundle.class);
            syncCtor.setAccessible(true);
            Object sync = syncCtor.newInstance(service, 0, config, new Account("ann", "com.example"), new Bundle());
            synchronized (service.activeSyncs) {
                service.activeSyncs.add(sync);
            }

            ((ServiceConnection) sync).onServiceConnected(new ComponentName(info.packageName, info.name), new IServiceProxy.Stub() {
                @Override
                public IBinder getIntf() throws DeadObjectException {
                    throw new DeadObjectException();
                }

                @Override
                public ComponentName getComponent() {
                    return null;
                }
            });

            boolean listed = true;
            for (int i = 0; i < 50 && listed; i++) {
                Thread.sleep(100);
                synchronized (service.activeSyncs) {
                    listed = service.activeSyncs.contains(sync);
                }
            }
            assertFalse(listed);
        } finally {
            server.stop();
        }
    }
}
