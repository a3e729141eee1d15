package com.daldato.cloneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;
import unnamed.ActivityManagerCache;
import unnamed.AppInfo2;
import unnamed.ChaosPlugInfo;
import unnamed.CloneConfig;
import unnamed.ConfigManager;
import unnamed.IChaosManager;
import unnamed.ServiceLocator2;

/** Making a clone from the main screen: the engine installs, lists, resolves and removes it. */
@RunWith(RobolectricTestRunner.class)
public class MakeACloneTest {
    static final String PKG = "com.example.clonee";
    AppServer server;
    MainActivity main;

    @Before
    public void start() throws Exception {
        server = AppServer.start();
        main = (MainActivity) StartApp.follow(StartApp.launch(), MainActivity.class.getName(), true, 60);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** A small APK made with aapt: one launcher activity. */
    public static File apk(String pkg, int version) throws Exception {
        File dir = Files.createTempDirectory("apk").toFile();
        File manifest = new File(dir, "AndroidManifest.xml");
        Files.writeString(manifest.toPath(), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
                + " package=\"" + pkg + "\" android:versionCode=\"" + version + "\"><application android:label=\"Clonee\">"
                + "<activity android:name=\".Main\"><intent-filter><action android:name=\"android.intent.action.MAIN\"/>"
                + "<category android:name=\"android.intent.category.LAUNCHER\"/></intent-filter></activity>"
                + "</application></manifest>");
        File out = new File(dir, "app.apk");
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(), "-I",
                "/usr/share/android-framework-res/framework-res.apk", "-F", out.getPath()).inheritIO().start();
        assertEquals(0, aapt.waitFor());
        return out;
    }

    /** Installs the APK on the device, as the clone picker lists installed apps. */
    public static void installOnDevice(String pkg, File apk) {
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.versionCode = 3;
        pi.versionName = "3.0";
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        pi.applicationInfo.sourceDir = pi.applicationInfo.publicSourceDir = apk.getPath();
        pi.applicationInfo.nonLocalizedLabel = "Clonee";
        ComponentName launcher = new ComponentName(pkg, pkg + ".Main");
        var pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(pi);
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
    }

    /** The entry of pkg in the main list once it is made, or null if it is not there after a while. */
    static ChaosPlugInfo listed(MainActivity main, String pkg) throws Exception {
        for (int i = 0; i < 300; i++) {
            StartApp.step();
            for (Object o : main.appList) {
                ChaosPlugInfo item = (ChaosPlugInfo) o;
                if (pkg.equals(item.packageName) && item.status == 0) return item;
            }
        }
        return null;
    }

    static IChaosManager engine() {
        return ServiceLocator2.get().getService();
    }

    /** Picks the installed app in the clone picker and waits for its clone in the main list. */
    public static ChaosPlugInfo makeClone(MainActivity main) throws Exception {
        installOnDevice(PKG, apk(PKG, 3));
        AppInfo2 picked = new AppInfo2();
        picked.packageName = PKG;
        picked.appName = "Clonee";
        main.onActivityResult(666, Activity.RESULT_OK, new Intent().putExtra("apkInfo", picked));
        ChaosPlugInfo clone = listed(main, PKG);
        assertNotNull("the clone shows in the main list", clone);
        // a clone made before in this JVM is listed at once: wait for this install to finish too
        for (int i = 0; i < 300 && main.appList.stream().anyMatch(o -> ((ChaosPlugInfo) o).status != 0); i++) StartApp.step();
        return clone;
    }

    @Test
    public void cloneIsMadeListedResolvedAndRemoved() throws Exception {
        ChaosPlugInfo clone = makeClone(main);
        assertEquals(PKG, ConfigManager.getInstance().getApplicationInfo(clone.userId, 0, PKG).packageName);
        assertTrue(ConfigManager.getInstance().containsPackage(PKG));
        assertTrue(engine().hasPackage(clone.userId, PKG));
        Intent launch = ActivityManagerCache.getInstance().getLaunchIntent(clone.userId, PKG);
        assertEquals(new ComponentName(PKG, PKG + ".Main"), launch.getComponent());

        main.deleteApp(clone);
        for (int i = 0; i < 300 && engine().hasPackage(clone.userId, PKG); i++) StartApp.step();
        assertFalse(engine().hasPackage(clone.userId, PKG));
        assertFalse(main.appList.contains(clone));
    }

    /**
     * Install rules: a second clone takes the next user, installing over a clone keeps its user, an
     * independent clone is made from the APK; the host itself and a file that is no APK are refused.
     */
    @Test
    public void secondCloneGetsNextUserHostAndBrokenApkAreRefused() throws Exception {
        File apk = apk(PKG, 3);
        installOnDevice(PKG, apk);
        String host = main.getPackageName();
        CloneConfig first = engine().resolveIntent(PKG, "Clonee", false, null, false, (byte) 0, (byte) -1);
        CloneConfig second = engine().resolveIntent(PKG, "Clonee", false, null, false, (byte) 0, (byte) -1);
        assertEquals(0, first.resultCode);
        assertEquals(0, second.resultCode);
        assertEquals(first.userId + 1, second.userId);
        CloneConfig again = engine().queryInfo(first.userId, PKG, "Clonee", false, null, false, (byte) 0, (byte) -1);
        assertEquals(first.userId, again.userId);

        CloneConfig independent = engine().resolveIntent(PKG, "Clonee", true, apk.getPath(), false, (byte) 0, (byte) -1);
        assertEquals(0, independent.resultCode);
        assertEquals(3, ConfigManager.getInstance().getPackageInfo(independent.userId, 0, PKG).versionCode);
        Intent launch = ActivityManagerCache.getInstance().getLaunchIntent(independent.userId, PKG);
        assertEquals(new ComponentName(PKG, PKG + ".Main"), launch.getComponent());

        assertEquals(1, engine().resolveIntent(host, "Clone App", false, null, false, (byte) 0, (byte) -1).resultCode);

        File broken = File.createTempFile("broken", ".apk");
        Files.writeString(broken.toPath(), "not an apk");
        assertEquals(2, engine().resolveIntent("com.example.broken", "Broken", false, broken.getPath(), false, (byte) 0, (byte) -1).resultCode);
    }
}
