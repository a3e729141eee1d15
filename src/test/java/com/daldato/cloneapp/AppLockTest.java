package com.daldato.cloneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;
import unnamed.AppLock;
import unnamed.AppLockListFragment;
import unnamed.ServiceLocator;

/** The app lock, run from its screens: set a password, lock a clone, check and forget the password. */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {
    AppServer server;

    @Before
    public void start() throws Exception {
        server = AppServer.start();
        StartApp.bindDaemon();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Taps the keys of the digits on the PIN pad. */
    static void type(AppLock_Pwd_Activity pad, String digits) {
        for (char c : digits.toCharArray()) {
            pad.binding.getRoot().findViewWithTag(String.valueOf(c)).performClick();
        }
    }

    /** The screen the activity started next, built and shown. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static AppLock service() {
        return ServiceLocator.get().getService();
    }

    /** Password set, then the second of two clones of one app is locked from its row, listed under its own name. */
    @Test
    public void passwordIsSetAndACloneLocked() throws Exception {
        MakeACloneTest.installOnDevice(MakeACloneTest.PKG, MakeACloneTest.apk(MakeACloneTest.PKG, 3));
        int first = MakeACloneTest.engine().resolveIntent(MakeACloneTest.PKG, "Clonee", false, null, false, (byte) 0, (byte) -1).userId;
        int second = MakeACloneTest.engine().resolveIntent(MakeACloneTest.PKG, "Clonee 2", false, null, false, (byte) 0, (byte) -1).userId;
        AppLockActivity lock = Robolectric.buildActivity(AppLockActivity.class).setup().get();
        AppLock_Pwd_Activity pad = next(lock, AppLock_Pwd_Activity.class);
        assertEquals(lock.getString(R.string.set_your_password), pad.binding.tvTitle.getText().toString());
        type(pad, "2580");
        type(pad, "2580");
        assertTrue(pad.isFinishing());
        assertEquals("2580", service().getLockPassword());

        shadowOf(lock).receiveResult(shadowOf(lock).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        StartApp.step();
        AppLockListFragment clones = (AppLockListFragment) lock.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = (RecyclerView) clones.getView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getChildCount());
        ViewGroup row = (ViewGroup) list.getChildAt(1);
        assertEquals("Clonee", ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(1)).getText().toString());
        assertEquals("Clonee 2", ((TextView) row.getChildAt(1)).getText().toString());
        row.getChildAt(2).performClick();
        assertTrue(service().checkLock(second, MakeACloneTest.PKG));
        assertFalse(service().checkLock(first, MakeACloneTest.PKG));
        assertTrue(lock.cloneLockedApps.contains(MakeACloneTest.PKG + "#" + second));
    }

    @Test
    public void wrongPasswordIsRefusedAndRightOneOpens() throws Exception {
        service().setLockPassword("1357");
        AppLock_Pwd_Activity pad = Robolectric.buildActivity(AppLock_Pwd_Activity.class,
                new Intent().putExtra("tp", 1)).setup().get();
        assertEquals(View.VISIBLE, pad.binding.tvBtnForget.getVisibility());
        type(pad, "1234");
        assertEquals(pad.getString(R.string.password_is_incorrect), pad.binding.tvTip.getText().toString());
        assertFalse(pad.isFinishing());
        type(pad, "1357");
        assertTrue(pad.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pad).getResultCode());
    }

    @Test
    public void forgottenPasswordNeedsAKeyTheServerAccepts() throws Exception {
        service().setLockPassword("1357");
        AppLock_Pwd_Activity pad = Robolectric.buildActivity(AppLock_Pwd_Activity.class,
                new Intent().putExtra("tp", 1)).setup().get();
        pad.binding.tvBtnForget.performClick();
        AppLock_Pwd_Forget_Activity forget = next(pad, AppLock_Pwd_Forget_Activity.class);
        forget.findViewById(R.id.tv_btn).performClick();
        assertEquals(forget.getString(R.string.please_enter_temp_key), ShadowToast.getTextOfLatestToast());
        forget.binding.etKey.setText("WRONG-KEY");
        forget.findViewById(R.id.tv_btn).performClick();
        for (int i = 0; i < 100 && forget.isVerifying; i++) StartApp.step();
        assertEquals("invalid key", ShadowToast.getTextOfLatestToast());
        assertFalse(forget.isFinishing());
        assertTrue(server.calls.contains("/ServerGP?verifyKey"));

        forget.findViewById(R.id.tv_btn_get_key).performClick();
        Intent ask = shadowOf(forget).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals(1, ask.getIntExtra("isGetKey", 0));
    }
}
