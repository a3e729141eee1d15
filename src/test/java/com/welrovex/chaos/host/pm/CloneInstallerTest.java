package com.welrovex.chaos.host.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.IPackageInstallObserver2;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.MakeACloneTest;
import com.daldato.cloneapp.StartApp;
import com.welrovex.chaos.host.pm.independ.CPackageParserCache;
import com.welrovex.chaos.plugin.ipc.CPackageInstaller;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;
import unnamed.PluginManagerClient;

/** An APK a clone hands to the engine's package installer becomes a clone the engine knows. */
@RunWith(RobolectricTestRunner.class)
public class CloneInstallerTest {

    @Test
    public void apkFromTheInstallerIsInstalledIntoTheEngine() throws Exception {
        AppServer server = AppServer.start();
        try {
            StartApp.follow(StartApp.launch(), MainActivity.class.getName(), true, 60);
            String pkg = "com.example.installed";
            File apk = MakeACloneTest.apk(pkg, 3);
            int[] code = {-1};
            IPackageInstallObserver2 observer = new IPackageInstallObserver2.Stub() {
                @Override
                public void onUserActionRequired(Intent intent) {
                }

                @Override
                public void onPackageInstalled(String name, int returnCode, String msg, Bundle extras) {
                    code[0] = returnCode;
                }
            };
            CPackageInstallerService.getInstance().internalCallback.notifyObserverInstall(pkg, observer, apk.getPath(), pkg);
            assertEquals(PackageManager.INSTALL_SUCCEEDED, code[0]);
            assertTrue(PluginManagerClient.get().getService().hasPackage(0, pkg));
            assertEquals(new ComponentName(pkg, pkg + ".Main"),
                    CPackageManagerService.getInstance().getLaunchIntent(0, pkg).getComponent());
        } finally {
            server.stop();
        }
    }

    /** A clone asking the installer to uninstall a package removes it from the engine. */
    @Test
    public void uninstallFromACloneRemovesThePackageFromTheEngine() throws Exception {
        AppServer server = AppServer.start();
        try {
            StartApp.follow(StartApp.launch(), MainActivity.class.getName(), true, 60);
            String pkg = "com.example.uninstalled";
            install(pkg);
            CPackageInstaller.get().uninstall(0, pkg, null);
            assertFalse(PluginManagerClient.get().getService().hasPackage(0, pkg));
        } finally {
            server.stop();
        }
    }

    /** Installed clones are compared by the signatures the engine holds; an unknown package is told apart. */
    @Test
    public void signaturesOfInstalledClonesAreCompared() throws Exception {
        AppServer server = AppServer.start();
        try {
            StartApp.follow(StartApp.launch(), MainActivity.class.getName(), true, 60);
            install("com.example.signed.a");
            install("com.example.signed.b");
            PackageManagerEx pm = new PackageManagerEx();
            assertNotEquals(PackageManager.SIGNATURE_MATCH, pm.checkSignatures("com.example.signed.a", "com.example.signed.b"));
            assertEquals(PackageManager.SIGNATURE_UNKNOWN_PACKAGE, pm.checkSignatures("com.example.signed.a", "com.example.not.installed"));
        } finally {
            server.stop();
        }
    }

    /** A clone's parser, loaded on another thread, enters the shared cache only under the cache's lock. */
    @Test
    public void parserIsCachedUnderTheCacheLock() throws Exception {
        AppServer server = AppServer.start();
        try {
            StartApp.follow(StartApp.launch(), MainActivity.class.getName(), true, 60);
            String pkg = "com.example.parsed";
            install(pkg);
            CPackageParserCache.removeParser(pkg);
            Thread loader = new Thread(() -> CPackageParserCache.loadParser(0, pkg));
            synchronized (CPackageParserCache.class) {
                loader.start();
                loader.join(5000);
                assertFalse(CPackageParserCache.parsers.containsKey(pkg));
            }
            loader.join();
            assertNotNull(CPackageParserCache.getParser(pkg));
        } finally {
            server.stop();
        }
    }

    /** The copy of all cached parsers is taken under the cache's lock, never while a parser is loaded or removed. */
    @Test
    public void allParsersAreCopiedUnderTheCacheLock() throws Exception {
        List[] copy = {null};
        Thread reader = new Thread(() -> copy[0] = CPackageParserCache.getAllParsers());
        synchronized (CPackageParserCache.class) {
            reader.start();
            reader.join(2000);
            assertNull(copy[0]);
        }
        reader.join();
        assertNotNull(copy[0]);
    }

    private static void install(String pkg) throws Exception {
        int[] code = {-1};
        IPackageInstallObserver2 observer = new IPackageInstallObserver2.Stub() {
            @Override
            public void onUserActionRequired(Intent intent) {
            }

            @Override
            public void onPackageInstalled(String name, int returnCode, String msg, Bundle extras) {
                code[0] = returnCode;
            }
        };
        File apk = MakeACloneTest.apk(pkg, 3);
        CPackageInstallerService.getInstance().internalCallback.notifyObserverInstall(pkg, observer, apk.getPath(), pkg);
        assertEquals(PackageManager.INSTALL_SUCCEEDED, code[0]);
    }
}
