package com.daldato.cloneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import me.yokeyword.indexablerv.IndexableLayout;

import server.AppServer;
import unnamed.ActivityManagerCache;
import unnamed.ChaosPlugInfo;
import unnamed.CloneConfig;
import unnamed.ConfigManager;
import unnamed.IChaosManager;
import unnamed.PluginManager;
import unnamed.PluginManagerClient;

/** Making a clone from the main screen: the engine installs, lists, resolves and removes it. */
@RunWith(RobolectricTestRunner.class)
public class MakeACloneTest {
    static final String PKG = "com.example.clonee";
    static final String OTHER = "com.example.other";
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
        installOnDevice(pkg, apk, "Clonee");
    }

    public static void installOnDevice(String pkg, File apk, CharSequence label) {
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.versionCode = 3;
        pi.versionName = "3.0";
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        pi.applicationInfo.sourceDir = pi.applicationInfo.publicSourceDir = apk.getPath();
        pi.applicationInfo.nonLocalizedLabel = label;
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
        return PluginManagerClient.get().getService();
    }

    /**
     * Makes the clone as a person does: "+" on the main screen opens the picker, which lists the
     * apps installed on the device (two here); a tap on one opens the create screen, whose OK
     * (refused while the name is empty) hands the app back through the picker to the main screen.
     */
    public static ChaosPlugInfo makeClone(MainActivity main) throws Exception {
        installOnDevice(PKG, apk(PKG, 3));
        installOnDevice(OTHER, apk(OTHER, 1), "Other app");
        main.findViewById(R.id.iv_btn_create).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SelectBeClonedActivity.class.getName(), pick.intent.getComponent().getClassName());
        SelectBeClonedActivity picker = Robolectric.buildActivity(SelectBeClonedActivity.class, pick.intent).setup().get();
        assertNotNull("the picker lists the other installed app", pickerRow(picker, "Other app"));
        pickerRow(picker, "Clonee").performClick();

        ShadowActivity.IntentForResult create = shadowOf(picker).getNextStartedActivityForResult();
        CustomCreateAppActivity screen = Robolectric.buildActivity(CustomCreateAppActivity.class, create.intent).setup().get();
        EditText name = screen.findViewById(R.id.et_name);
        assertEquals("Clonee", name.getText().toString());
        name.setText("");
        screen.findViewById(R.id.tv_btn_ok).performClick();
        assertFalse("an empty name is refused", screen.isFinishing());
        name.setText("Clonee");
        screen.findViewById(R.id.tv_btn_ok).performClick();
        assertTrue(screen.isFinishing());
        shadowOf(picker).receiveResult(create.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertTrue(picker.isFinishing());
        shadowOf(main).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(main).clearNextStartedActivities(); // the picker and create screen, handled above

        ChaosPlugInfo clone = listed(main, PKG);
        assertNotNull("the clone shows in the main list", clone);
        // a clone made before in this JVM is listed at once: wait for this install to finish too
        for (int i = 0; i < 300 && main.appList.stream().anyMatch(o -> ((ChaosPlugInfo) o).status != 0); i++) StartApp.step();
        return clone;
    }

    /** The picker's row of the app shown as label, once its list has loaded (the installed-apps tip answered OK). */
    static View pickerRow(SelectBeClonedActivity picker, String label) throws Exception {
        RecyclerView list = ((IndexableLayout) picker.findViewById(R.id.indexableLayout)).getRecyclerView();
        for (int i = 0; i < 300; i++) {
            StartApp.step();
            Dialog tip = ShadowDialog.getLatestDialog();
            if (tip != null && tip.isShowing() && tip.findViewById(R.id.tv_btn_ok) != null) tip.findViewById(R.id.tv_btn_ok).performClick();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int c = 0; c < list.getChildCount(); c++) {
                View row = list.getChildAt(c);
                if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1 && ((ViewGroup) row).getChildAt(1) instanceof TextView
                        && label.equals(((TextView) ((ViewGroup) row).getChildAt(1)).getText().toString())) return row;
            }
        }
        return null;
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

    /** Clones are kept when the engine starts again: it reads back the list it saved. */
    @Test
    public void clonesAreKeptWhenTheEngineStartsAgain() throws Exception {
        String pkg = "com.example.kept";
        installOnDevice(pkg, apk(pkg, 3));
        CloneConfig first = engine().resolveIntent(pkg, "Kept", false, null, false, (byte) 0, (byte) -1);
        CloneConfig second = engine().resolveIntent(pkg, "Kept", false, null, false, (byte) 0, (byte) -1);
        boolean[] saved = {false};
        PluginManager.getInstance().pluginHandler.postDelayed(() -> saved[0] = true, 1000); // runs after the save
        for (int i = 0; i < 300 && !saved[0]; i++) StartApp.step();
        PluginManager restarted = new PluginManager();
        assertTrue(restarted.hasPlugin(first.userId, pkg));
        assertTrue(restarted.hasPlugin(second.userId, pkg));
    }

    /** An app whose label is styled text is cloned like any other. */
    @Test
    public void appWithStyledLabelIsCloned() throws Exception {
        String pkg = "com.example.styled";
        SpannableString label = new SpannableString("Styled");
        label.setSpan(new StyleSpan(Typeface.BOLD), 0, 6, 0);
        installOnDevice(pkg, apk(pkg, 3), label);
        assertEquals(0, engine().resolveIntent(pkg, "Styled", false, null, false, (byte) 0, (byte) -1).resultCode);
    }
}
