package com.welrovex.chaos.plugin.hook.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.backup.IBackupManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IShortcutService;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.hardware.usb.IUsbManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.welrovex.chaos.host.ICPackageManager;
import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.hook.android.app.backup.IBackupManagerProxy;
import com.welrovex.chaos.plugin.hook.android.content.pm.IShortcutServiceProxy;
import com.welrovex.chaos.plugin.hook.android.hardware.usb.IUsbManagerProxy;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;

import unnamed.ConfigManager;
import unnamed.ServiceQueryHook;

/**
 * In a clone's process the hooked system services get the host's package where the clone's code
 * passes its own: the system knows the process by the host only.
 */
@RunWith(RobolectricTestRunner.class)
public class ClonePackageProxiesTest {
    static final String CLONE = "com.example.clonee";
    String packageName;
    Object[] received;

    @Before
    public void cloneProcess() {
        packageName = CRuntime.packageName;
        CRuntime.packageName = CLONE; // as PlugClient.initProcess sets it in a clone's process
    }

    @After
    public void restore() {
        CRuntime.packageName = packageName;
    }

    /** Registers a stand-in for the system service that keeps the arguments of the last call. */
    <T extends IInterface> void service(String name, Class<T> type) {
        ShadowServiceManager.addBinderService(name, type, type.cast(Proxy.newProxyInstance(type.getClassLoader(),
                new Class<?>[]{type}, (proxy, method, args) -> {
                    received = args;
                    return null;
                })));
    }

    /** The binder the clone's framework code gets from ServiceManager once the hooks are in. */
    static IBinder hooked(String name) {
        return (IBinder) ref.android.os.ServiceManager.sCache.get().get(name);
    }

    @Test
    public void firstStringArgumentReachesTheServiceAsTheHost() throws Exception {
        service("shortcut", IShortcutService.class);
        IShortcutServiceProxy.install();
        IShortcutService.Stub.asInterface(hooked("shortcut")).reportShortcutUsed(CLONE, "compose", 3);
        assertArrayEquals(new Object[]{CRuntime.hostPackageName, "compose", 3}, received);
    }

    @Test
    public void lastStringArgumentReachesTheServiceAsTheHost() throws Exception {
        service("usb", IUsbManager.class);
        IUsbManagerProxy.install();
        IUsbManager.Stub.asInterface(hooked("usb")).openDevice("/dev/bus/usb/001/002", CLONE);
        assertArrayEquals(new Object[]{"/dev/bus/usb/001/002", CRuntime.hostPackageName}, received);
    }

    /** A clone asking which services answer an action is given the engine's services, never its receivers. */
    @Test
    public void servicesTheEngineAddsToAServiceQueryAreServices() throws Exception {
        ResolveInfo service = new ResolveInfo();
        service.serviceInfo = new ServiceInfo();
        service.serviceInfo.packageName = CLONE;
        service.serviceInfo.name = CLONE + ".Sync";
        service.serviceInfo.applicationInfo = new ApplicationInfo();
        ResolveInfo receiver = new ResolveInfo();
        receiver.activityInfo = new ActivityInfo();
        receiver.activityInfo.packageName = CLONE;
        receiver.activityInfo.name = CLONE + ".Boot";
        boolean flagO = CRuntime.flagO;
        CRuntime.flagO = true;
        ConfigManager.getInstance().service = (ICPackageManager) Proxy.newProxyInstance(ICPackageManager.class.getClassLoader(),
                new Class<?>[]{ICPackageManager.class}, (proxy, method, args) -> method.getName().equals("asBinder") ? new Binder()
                        : method.getName().equals("queryIntentServices") ? new ArrayList<>(Arrays.asList(service))
                        : method.getName().equals("queryIntentReceivers") ? new ArrayList<>(Arrays.asList(receiver)) : null);
        try {
            ServiceQueryHook hook = new ServiceQueryHook();
            Object[] args = {new Intent(CLONE + ".SYNC"), null, 0L, 0};
            hook.beforeInvoke(null, null, args);
            List<ResolveInfo> found = (List<ResolveInfo>) hook.afterInvoke(null, null, args, new ArrayList<ResolveInfo>());
            assertEquals(1, found.size());
            assertEquals(CLONE + ".Sync", found.get(0).serviceInfo.name);
        } finally {
            ConfigManager.getInstance().service = null;
            CRuntime.flagO = flagO;
        }
    }

    /** The backup hook answers the restore token in place of the system, as the long the framework reads. */
    @Test
    public void restoreTokenFromTheBackupHookIsALong() throws Exception {
        service("backup", IBackupManager.class);
        IBackupManagerProxy.installHook();
        assertEquals(0L, IBackupManager.Stub.asInterface(hooked("backup")).getAvailableRestoreTokenForUser(0, CLONE));
    }
}
