package com.welrovex.chaos.host.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SyncAdapterType;
import android.content.pm.IPackageInstallObserver2;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;

import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.MakeACloneTest;
import com.daldato.cloneapp.StartApp;
import com.welrovex.chaos.host.IServiceProxy;
import com.welrovex.chaos.host.pm.CPackageInstallerService;
import com.welrovex.chaos.os.CRuntime;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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

    /** Automatic sync turned on for an account reads back as on, and with nothing running no sync is active. */
    @Test
    public void autoSyncSettingReadsBackAndNoSyncIsActiveWhileNoneRuns() throws Exception {
        AppServer server = AppServer.start();
        try {
            StartApp.follow(StartApp.launch(), MainActivity.class.getName(), true, 60);
            CContentService service = CContentService.getInstance();
            Account account = autoSyncOn(service, "com.example.sync.setting");
            assertTrue(service.getSyncAutomatically(0, account, "com.example.sync.notes"));
            assertFalse(service.isSyncActive(0, account, "com.example.sync.notes"));
        } finally {
            server.stop();
        }
    }

    /** The sync adapter types asked for are the adapters the service knows. */
    @Test
    public void syncAdapterTypesListTheKnownAdapters() throws Exception {
        AppServer server = AppServer.start();
        try {
            StartApp.follow(StartApp.launch(), MainActivity.class.getName(), true, 60);
            CContentService service = CContentService.getInstance();
            SyncAdapterType type = listAdapter(service, "com.example.sync.types");
            assertEquals(Collections.singletonList(type), service.getSyncAdapterTypes(0));
        } finally {
            server.stop();
        }
    }

    /** An adapter whose metadata leaves out isAlwaysSyncable is not always syncable. */
    @Test
    public void adapterIsNotAlwaysSyncableUnlessItSaysSo() throws Exception {
        AppServer server = AppServer.start();
        try {
            StartApp.follow(StartApp.launch(), MainActivity.class.getName(), true, 60);
            Method parse = CContentService.class.getDeclaredMethod("createSyncAdapterType", android.content.res.Resources.class, String.class, android.util.AttributeSet.class);
            parse.setAccessible(true);
            android.util.AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.contentAuthority, "com.example.sync.notes").addAttribute(android.R.attr.accountType, "com.example").build();
            SyncAdapterType type = (SyncAdapterType) parse.invoke(CContentService.getInstance(), CRuntime.context.getResources(), "com.example.sync", attrs);
            assertFalse(type.isAlwaysSyncable());
            assertFalse(unnamed.SyncContentService.parseSyncAdapterType(CRuntime.context.getResources(), attrs).isAlwaysSyncable());
        } finally {
            server.stop();
        }
    }

    /** Lists an adapter of package pkg for com.example accounts and authority com.example.sync.notes. */
    private static SyncAdapterType listAdapter(CContentService service, String pkg) throws Exception {
        SyncAdapterType type = new SyncAdapterType("com.example.sync.notes", "com.example", true, true);
        ServiceInfo info = new ServiceInfo();
        info.packageName = pkg;
        info.name = pkg + ".SyncService";
        Constructor<?> ctor = Class.forName(CContentService.class.getName() + "$CSyncConfig").getDeclaredConstructor(SyncAdapterType.class, ServiceInfo.class);
        ctor.setAccessible(true);
        Field field = CContentService.class.getDeclaredField("syncConfigs");
        field.setAccessible(true);
        Map configs = (Map) field.get(service);
        synchronized (configs) {
            configs.put("com.example|com.example.sync.notes", ctor.newInstance(type, info));
        }
        return type;
    }

    /** Installs clone pkg with a listed adapter and turns automatic sync on for an account of it. */
    private static Account autoSyncOn(CContentService service, String pkg) throws Exception {
        int[] code = {-1};
        CPackageInstallerService.getInstance().internalCallback.notifyObserverInstall(pkg, new IPackageInstallObserver2.Stub() {
            @Override
            public void onUserActionRequired(Intent intent) {
            }

            @Override
            public void onPackageInstalled(String name, int returnCode, String msg, Bundle extras) {
                code[0] = returnCode;
            }
        }, MakeACloneTest.apk(pkg, 3).getPath(), pkg);
        assertEquals(PackageManager.INSTALL_SUCCEEDED, code[0]);
        listAdapter(service, pkg);
        Account account = new Account("ann", "com.example");
        service.setSyncAutomatically(0, account, "com.example.sync.notes", true);
        return account;
    }
}
