package com.daldato.cloneapp.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The app's consent gate and full-screen ads against the stand-ins: no consent, no ad, the app goes on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdConsentTest {
    @Test
    public void aUserWhoHasNotConsentedGetsNoAds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdMobManager.getInstance().checkConsentAndInit(activity);
        ShadowLooper.idleMainLooper();
        assertFalse(AdMobManager.getInstance().canShowAds());
    }

    @Test
    public void aUserWhoHasNotConsentedGetsNoBannerRequested() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout layout = new FrameLayout(activity);
        activity.setContentView(layout);
        new AdBannerAdsUtil(activity).loadBanner(layout, 360);
        ShadowLooper.idleMainLooper();
        assertEquals(0, layout.getChildCount());
    }

    @Test
    public void anInterstitialThatCannotLoadReportsFailureOnceAndTheCallerGoesOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        InterstitialAdsUtil.getInstance().showCachedOrLoad(activity, new InterstitialAdsUtil.LoadAdListener() {
            @Override public void onFailed() { events.add("failed"); }
            @Override public void onDismissed() { events.add("dismissed"); }
        });
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("failed"), events);
    }
}
