package com.daldato.cloneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.daldato.cloneapp.hide.HideCalcActivity;
import com.daldato.cloneapp.hide.HidePwdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;
import unnamed.ChaosPlugInfo;
import unnamed.Prefs;

/** The calculator disguise, clone rename, app lock and feedback screens, each opened as the app opens it and used as a person would. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        StartApp.bindDaemon();
        // a device has a shared storage volume, where the engine keeps its media folder
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static void press(HideCalcActivity calc, String... keys) {
        for (String key : keys) {
            calc.binding.llCalc.findViewWithTag(key).performClick();
        }
    }

    @Test
    public void wrongCalculatorCodeStaysACalculator() {
        Prefs.putString("HIDE_PWD", "4321");
        HideCalcActivity calc = Robolectric.buildActivity(HideCalcActivity.class).setup().get();
        press(calc, "1", "2", "3", "4");
        assertEquals(null, shadowOf(calc).getNextStartedActivity());
        assertFalse(calc.isFinishing());
    }

    @Test
    public void evaluatorDropsWholeDecimalsAndRejectsBrokenInput() {
        assertEquals("12", HideCalcActivity.evaluateExpression("24/2"));
        assertEquals("2.5", HideCalcActivity.evaluateExpression("5/2"));
        assertEquals("Err", HideCalcActivity.evaluateExpression("5*(2"));
    }

    @Test
    public void disguisePasswordSwapsLauncherEntries() {
        Activity app = Robolectric.buildActivity(HidePwdActivity.class).setup().get();
        PackageManager pm = app.getPackageManager();
        HidePwdActivity.savePasswordAndApplyState(app, "1357");
        assertTrue(HidePwdActivity.isHideEnabled(app));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                pm.getComponentEnabledSetting(new ComponentName(app, SplashActivity.class)));
        HidePwdActivity.savePasswordAndApplyState(app, "");
        assertFalse(HidePwdActivity.isHideEnabled(app));
        assertEquals("", Prefs.getString("HIDE_PWD"));
    }

    @Test
    public void renamingACloneReturnsTheNewName() {
        ChaosPlugInfo clone = new ChaosPlugInfo();
        clone.userId = 1;
        clone.packageName = "com.example.chat";
        clone.appName = "Chat";
        Intent intent = new Intent().putExtra("CPlugApp", clone);
        PlugAppEditActivity edit = Robolectric.buildActivity(PlugAppEditActivity.class, intent).setup().get();
        assertEquals("Chat", edit.binding.etName.getText().toString());
        edit.binding.etName.setText("Chat work");
        edit.binding.tvBtnOk.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        ChaosPlugInfo renamed = shadowOf(edit).getResultIntent().getParcelableExtra("CPlugApp");
        assertEquals("Chat work", renamed.appName);
    }

    @Test
    public void emptyNameIsNotSaved() {
        ChaosPlugInfo clone = new ChaosPlugInfo();
        clone.userId = 1;
        clone.packageName = "com.example.chat";
        clone.appName = "Chat";
        PlugAppEditActivity edit = Robolectric.buildActivity(PlugAppEditActivity.class,
                new Intent().putExtra("CPlugApp", clone)).setup().get();
        edit.binding.etName.setText("");
        edit.binding.tvBtnOk.performClick();
        assertFalse(edit.isFinishing());
    }

    @Test
    public void appLockRefusesADifferentConfirmation() {
        AppLock_Pwd_Activity lock = Robolectric.buildActivity(AppLock_Pwd_Activity.class,
                new Intent().putExtra("tp", 0)).setup().get();
        for (View key : new View[]{lock.binding.key1, lock.binding.key2, lock.binding.key3, lock.binding.key4,
                lock.binding.key5, lock.binding.key6, lock.binding.key7, lock.binding.key8}) {
            key.performClick();
        }
        assertEquals(lock.getString(R.string.two_password_are_inconsistent), lock.binding.tvTip.getText().toString());
        assertFalse(lock.isFinishing());
    }

    @Test
    public void feedbackReachesTheServer() throws Exception {
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        form.binding.title.setText("Clone crashes");
        form.binding.desc.setText("It closes when I open the camera");
        form.binding.submitButton.performClick();
        for (int i = 0; i < 300 && !form.isFinishing(); i++) {
            StartApp.step();
        }
        assertTrue(form.isFinishing());
        int sent = 0;
        for (java.util.List<org.json.JSONObject> list : server.feedback.values()) {
            sent += list.size();
        }
        assertEquals(1, sent);
    }

    @Test
    public void reportMediaIsListedNewestFirst() {
        unnamed.ReportMediaItem old = new unnamed.ReportMediaItem();
        old.dateAdded = 100;
        unnamed.ReportMediaItem recent = new unnamed.ReportMediaItem();
        recent.dateAdded = 200;
        java.util.ArrayList<Object> list = new java.util.ArrayList<>(java.util.Arrays.asList(old, recent));
        java.util.Collections.sort(list, new unnamed.ItemComparator((byte) 17));
        assertTrue(list.get(0) == recent);
    }
}
