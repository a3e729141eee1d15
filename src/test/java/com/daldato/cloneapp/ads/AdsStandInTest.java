package com.daldato.cloneapp.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The app's ad and consent code against the stand-ins: no consent, no ad, no reward, the app goes on. */
@RunWith(RobolectricTestRunner.class)
public class AdsStandInTest {
    @Test
    public void consentIsNotGivenSoAdsAreNotAllowed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdMobManager.getInstance().checkConsentAndInit(activity);
        ShadowLooper.idleMainLooper();
        assertFalse(AdMobManager.getInstance().canShowAds());
    }

    @Test
    public void rewardedFlowReportsTheAdUnavailableAndNoReward() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        EmbraveAdsUtil.loadAndShowRewarded(activity, new EmbraveAdsUtil.SimpleAdMobCallback() {
            @Override public void onUserEarnedReward() { events.add("reward"); }
            @Override public void onAdShowed() { events.add("showed"); }
            @Override public void onAdUnavailable() { events.add("unavailable"); }
        });
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("unavailable"), events);
    }
}
