package com.daldato.cloneapp.privacyspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import server.AppServer;
import unnamed.PrivacySpaceOptions;
import unnamed.Prefs;

/** The privacy space, entered from its guide screen: PIN setup, PIN entry, its settings and deleting it. */
@RunWith(RobolectricTestRunner.class)
public class PrivacySpaceTest {
    AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        StartApp.bindDaemon();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void idle() {
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    /** The screen the activity started, built and shown as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void typeKeys(PrivacySpacePwdActivity pad, String digits) {
        int[] keys = {R.id.tv_0, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.tv_7, R.id.tv_8, R.id.tv_9};
        for (char c : digits.toCharArray()) {
            pad.findViewById(keys[c - '0']).performClick();
        }
        idle();
    }

    /** Runs the main looper until the condition holds (background loads post back to it). */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void settingAPinOpensTheSpaceAndTheGuideThenAsksForIt() throws Exception {
        // the app is started to its main screen, which has no way into the space: it is opened from there directly
        Activity main = StartApp.follow(StartApp.launch(), MainActivity.class.getName(), true, 60);
        main.startActivity(new Intent(main, PrivacySpaceGuideActivity.class));
        PrivacySpaceGuideActivity guide = (PrivacySpaceGuideActivity) StartApp.follow(main, PrivacySpaceGuideActivity.class.getName(), false, 10);
        assertEquals(guide.getString(R.string.open_privacy_space), guide.tvBtn.getText().toString());
        assertEquals(View.GONE, guide.ivBtndel.getVisibility());
        guide.tvBtn.performClick();

        SetPrivacySpacePwdActivity set = next(guide, SetPrivacySpacePwdActivity.class);
        set.et.setText("1234");
        assertEquals(View.VISIBLE, set.tvConfigPwd.getVisibility());
        set.et.setText("1234");
        assertEquals("1234", Prefs.getString("SP_Privacy_Space_PWD"));
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        assertTrue(set.isFinishing());
        PrivacySpaceMainActivity space = next(set, PrivacySpaceMainActivity.class);
        // no clones yet: the empty notice with its "create" tip; create goes to the app picker
        waitFor(() -> space.llNoApps.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, space.tvCreateTip.getVisibility());
        space.findViewById(R.id.iv_btn_create).performClick();
        assertEquals(View.GONE, space.tvCreateTip.getVisibility());
        assertEquals(com.daldato.cloneapp.SelectBeClonedActivity.class.getName(),
                shadowOf(space).getNextStartedActivity().getComponent().getClassName());
        // back twice leaves the space for the main screen
        space.onBackPressed();
        assertFalse(space.isFinishing());
        space.onBackPressed();
        assertTrue(space.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(space).getNextStartedActivity().getComponent().getClassName());

        // the guide closes on the setup's result; opened again it asks for the PIN
        shadowOf(guide).receiveResult(new Intent(guide, SetPrivacySpacePwdActivity.class), Activity.RESULT_OK, null);
        assertTrue(guide.isFinishing());
        PrivacySpaceGuideActivity again = Robolectric.buildActivity(PrivacySpaceGuideActivity.class).setup().get();
        assertEquals(again.getString(R.string.enter), again.tvBtn.getText().toString());
        assertEquals(View.VISIBLE, again.ivBtndel.getVisibility());
        again.tvBtn.performClick();
        PrivacySpacePwdActivity pad = next(again, PrivacySpacePwdActivity.class);

        typeKeys(pad, "9999");
        assertEquals(pad.getString(R.string.password_is_incorrect), pad.tvTip.getText().toString());
        assertFalse(pad.isFinishing());
        assertNull(shadowOf(pad).getNextStartedActivity());

        typeKeys(pad, "1234");
        assertTrue(pad.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pad).getResultCode());
        next(pad, PrivacySpaceMainActivity.class);
    }

    @Test
    public void pinSetupAndEntryRules() {
        // a confirmation that differs starts the setup over and saves nothing
        SetPrivacySpacePwdActivity set = Robolectric.buildActivity(SetPrivacySpacePwdActivity.class).setup().get();
        set.et.setText("1234");
        set.et.setText("4321");
        assertEquals(View.VISIBLE, set.tvTip.getVisibility());
        assertEquals(View.VISIBLE, set.llFirst.getVisibility());
        assertNull(Prefs.getString("SP_Privacy_Space_PWD"));
        assertFalse(set.isFinishing());
        // more than four digits are cut to four
        set.et.setText("567890");
        assertEquals("5678", set.firstPwd);
        assertEquals(View.VISIBLE, set.tvConfigPwd.getVisibility());

        // no PIN stored: the PIN pad has nothing to check and hands back at once
        PrivacySpacePwdActivity none = Robolectric.buildActivity(PrivacySpacePwdActivity.class).setup().get();
        assertTrue(none.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(none).getResultCode());

        // at start-up ("init") a wrong PIN goes to the main screen; delete takes back a digit
        Prefs.putString("SP_Privacy_Space_PWD", "2468");
        PrivacySpacePwdActivity init = Robolectric.buildActivity(PrivacySpacePwdActivity.class,
                new Intent().putExtra("init", true)).setup().get();
        typeKeys(init, "24");
        init.findViewById(R.id.tv_del).performClick();
        typeKeys(init, "111");
        assertTrue(init.isFinishing());
        Intent main = shadowOf(init).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void spaceSettingsAreKeptAndDeletingTheSpaceNeedsThePin() {
        Prefs.putString("SP_Privacy_Space_PWD", "1357");
        PrivacySpaceMainActivity space = Robolectric.buildActivity(PrivacySpaceMainActivity.class).setup().get();
        space.findViewById(R.id.btn_cfg).performClick();
        PrivacySpaceConfigActivity cfg = next(space, PrivacySpaceConfigActivity.class);
        assertFalse(cfg.scFzfk.isChecked());
        cfg.scFzfk.setChecked(true);
        cfg.scNoTask.setChecked(true);
        PrivacySpaceConfigActivity reopened = Robolectric.buildActivity(PrivacySpaceConfigActivity.class).setup().get();
        assertTrue(reopened.scFzfk.isChecked());
        assertFalse(reopened.scNoTz.isChecked());
        assertTrue(reopened.scNoTask.isChecked());

        // delete: from the guide's menu, with the PIN
        PrivacySpaceGuideActivity guide = Robolectric.buildActivity(PrivacySpaceGuideActivity.class).setup().get();
        guide.ivBtndel.performClick();
        ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0).performClick();
        DelPrivacySpaceActivity del = next(guide, DelPrivacySpaceActivity.class);
        del.et.setText("1111");
        assertEquals(View.VISIBLE, del.tvTip.getVisibility());
        assertEquals("1357", Prefs.getString("SP_Privacy_Space_PWD"));
        assertFalse(del.isFinishing());

        del.et.setText("1357");
        assertEquals("", Prefs.getString("SP_Privacy_Space_PWD"));
        assertFalse(PrivacySpaceOptions.getInstance().isFzfkEnabled());
        assertFalse(PrivacySpaceOptions.getInstance().isNoTaskEnabled());
        assertEquals(Activity.RESULT_OK, shadowOf(del).getResultCode());
        assertTrue(del.isFinishing());
        List<Intent> sent = shadowOf(del.getApplication()).getBroadcastIntents();
        assertTrue(sent.stream().anyMatch(i -> "MAIN_REINIT".equals(i.getAction())));
    }
}
