/*
 * Sends one rewarded request through EmbraveAdsUtil.loadAndShowRewarded and records each callback
 * by name, in order.
 */
package com.daldato.cloneapp.ads;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** A rewarded flow with no ad to show: the caller hears the ad is unavailable and no reward is given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RewardedAdTest {
    @Test
    public void rewardedFlowReportsTheAdUnavailableAndNoReward() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        EmbraveAdsUtil.loadAndShowRewarded(activity, new EmbraveAdsUtil.SimpleAdMobCallback() {
            @Override public void onUserEarnedReward() { events.add("reward"); }
            @Override public void onAdShowed() { events.add("showed"); }
            @Override public void onAdUnavailable() { events.add("unavailable"); }
        });
        // Runs the callbacks queued on the main looper before the list is read.
        ShadowLooper.idleMainLooper();
        // Exactly one "unavailable" is allowed: any "showed" or "reward" entry, or a second
        // "unavailable", breaks the equality.
        assertEquals(List.of("unavailable"), events);
    }
}
