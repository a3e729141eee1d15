package com.daldato.cloneapp.hide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.SplashActivity;
import com.daldato.cloneapp.StartApp;
import com.welrovex.chaos.plugin.ipc.CPluginManager;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;
import unnamed.Prefs;

/** Hiding the app behind a calculator: guide, password, the disguised launcher, the calculator and its key. */
@RunWith(RobolectricTestRunner.class)
public class HideTest {
    AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The screen the activity started, built and shown as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T shown = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        return shown;
    }

    /** The user centre's hide row, tapped from the main screen. */
    static Activity tapHideRow(Activity main) throws Exception {
        main.findViewById(R.id.btn_menu).performClick();
        Activity user = next(main, com.daldato.cloneapp.UserActivity.class);
        user.findViewById(R.id.ll_hide).performClick();
        return user;
    }

    static void press(HideCalcActivity calc, String... keys) {
        for (String key : keys) calc.binding.llCalc.findViewWithTag(key).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void settingAHidePasswordDisguisesTheLauncherAsTheCalculator() throws Exception {
        HideGuideActivity guide = next(tapHideRow(StartApp.follow(StartApp.launch(), MainActivity.class.getName(), true, 60)), HideGuideActivity.class);
        guide.findViewById(R.id.tv_btn_ok).performClick();
        HidePwdActivity pwd = next(guide, HidePwdActivity.class);
        pwd.binding.pwdInput.setText("1234");
        Dialog tip = ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.tv_btn_ok).performClick();
        assertEquals("1234", Prefs.getString("HIDE_PWD"));
        assertTrue(HidePwdActivity.isHideEnabled(pwd));
        PackageManager pm = pwd.getPackageManager();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(new ComponentName(pwd, SplashActivity.class)));
        StartApp.follow(StartApp.launch(), HideCalcActivity.class.getName(), true, 30);
    }

    @Test
    public void theCalculatorComputesAndItsKeyOpensTheAppWhoseHideRowAsksForThePassword() throws Exception {
        HidePwdActivity.savePasswordAndApplyState(Robolectric.buildActivity(Activity.class).get(), "1234");
        HideCalcActivity calc = (HideCalcActivity) StartApp.follow(StartApp.launch(), HideCalcActivity.class.getName(), true, 30);
        press(calc, "1", "2", "\ufe62", "3", "0");
        assertEquals("42", calc.binding.resultText.getText().toString());
        press(calc, "=");
        assertEquals("42", calc.binding.inputText.getText().toString());
        press(calc, "C", "1", "2", "3", "4");
        assertTrue(calc.isFinishing());
        SplashHide splash = next(calc, SplashHide.class);
        assertTrue(splash.getIntent().getBooleanExtra("hpok", false));
        HidePwdActivity pwd = next(tapHideRow(StartApp.follow(splash, MainActivity.class.getName(), true, 60)), HidePwdActivity.class);
        pwd.binding.pwdInput.setText("9999");
        assertEquals(pwd.getString(R.string.password_is_incorrect), pwd.binding.tipText.getText().toString());
        pwd.binding.pwdInput.setText("1234");
        assertTrue(pwd.isFinishing());
        next(pwd, HideMainActivity.class);
    }

    @Test
    public void hideConfigShowsTheEngineStateAndKeepsSwitchesOffWhileHideIsOff() throws Exception {
        StartApp.bindDaemon();
        HideConfigActivity config = Robolectric.buildActivity(HideConfigActivity.class).setup().get();
        assertEquals(CPluginManager.getInstance().isServiceReady(), config.binding.firstSwitch.isChecked());
        config.binding.firstSwitch.performClick();
        assertFalse(config.binding.firstSwitch.isChecked());
        assertEquals(config.getString(R.string.hide_not_ready), ShadowToast.getTextOfLatestToast());
    }
}
