package com.welrovex.chaos.plugin.hook.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.backup.IBackupManager;
import android.content.pm.IShortcutService;
import android.hardware.usb.IUsbManager;
import android.os.IBinder;
import android.os.IInterface;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.hook.android.app.backup.IBackupManagerProxy;
import com.welrovex.chaos.plugin.hook.android.content.pm.IShortcutServiceProxy;
import com.welrovex.chaos.plugin.hook.android.hardware.usb.IUsbManagerProxy;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;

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

    /** The backup hook answers the restore token in place of the system, as the long the framework reads. */
    @Test
    public void restoreTokenFromTheBackupHookIsALong() throws Exception {
        service("backup", IBackupManager.class);
        IBackupManagerProxy.installHook();
        assertEquals(0L, IBackupManager.Stub.asInterface(hooked("backup")).getAvailableRestoreTokenForUser(0, CLONE));
    }
}
