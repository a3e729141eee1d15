package com.daldato.cloneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;
import unnamed.AppUiHelper;

/** Points for watched ads (the VIP dialog's free-VIP offer): with no ad to show none are earned. */
@RunWith(RobolectricTestRunner.class)
public class EmbraveAdsTest {

    static <T extends Activity> T shown(Activity from, Class<T> type) throws Exception {
        Intent next = StartApp.nextScreen(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, next).setup().get();
        for (int i = 0; i < 10; i++) StartApp.step();
        return screen;
    }

    @Test
    public void watchingAnAdThatNeverShowsGivesNoPointsAndTheScreenStays() throws Exception {
        AppServer server = AppServer.start();
        try {
            // the free-VIP row of the VIP dialog (AppUiHelper.showVipUnlockDialog) starts the screen
            Activity main = StartApp.follow(StartApp.launch(), MainActivity.class.getName(), true, 60);
            AppUiHelper.showVipUnlockDialog(main, null);
            ShadowDialog.getLatestDialog().findViewById(R.id.ll_btn_free_vip).performClick();
            EmbraveAdsActivity ads = shown(main, EmbraveAdsActivity.class);

            // the server's count: 0 points of 6, ads may be watched
            assertEquals(View.GONE, ads.llLoading.getVisibility());
            assertEquals("0", ads.tvPoints.getText().toString());
            assertEquals("/6", ads.tvMaxPoints.getText().toString());
            assertTrue(ads.tvBtnAds.hasOnClickListeners());
            assertFalse(ads.tvBtnExchange.hasOnClickListeners());

            ads.tvBtnAds.performClick();
            for (int i = 0; i < 10; i++) StartApp.step();
            // no ad: the failure message, no waiting dialog left, no points asked for or given, the screen stays
            assertEquals(ads.getString(R.string.request_ads_failure), ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(1, server.calls.stream().filter(c -> c.endsWith("?gem")).count());
            assertEquals("0", ads.tvPoints.getText().toString());
            assertFalse(ads.isFinishing());
            assertNull(shadowOf(ads).getNextStartedActivity());
            assertTrue(ads.tvBtnAds.hasOnClickListeners());
        } finally {
            server.stop();
        }
    }
}
