/*
 * Loads and shows rewarded ads through static methods and static state. loadAndShowRewarded shows
 * a cached ad under an hour old, or sets loading, requests an ad and shows it on arrival. Either
 * path is followed by preloadRewarded, which refills the cache. showRewarded attaches server-side
 * verification data and forwards full-screen events to the AdMobCallback, reporting
 * onAdUnavailable when no ad is available to show.
 */
package com.daldato.cloneapp.ads;

import android.app.Activity;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;
import com.daldato.cloneapp.entity.UserCache;

public class EmbraveAdsUtil {
    private static final String tag = EmbraveAdsUtil.class.getSimpleName();

    // 1. 定义回调接口，包含所有广告事件
    public interface AdMobCallback {
        void onAdLoaded();
        void onAdFailedToShow();
        void onUserEarnedReward();
        void onAdDismissed();
        void onAdShowed();
        void onAdClicked();
        void onAdImpression();
        void onAdUnavailable();
    }

    // 2. 创建一个抽象类来方便实现
    public static abstract class SimpleAdMobCallback implements AdMobCallback {
        @Override
        public void onAdLoaded() {
        }

        /**
         * onUserEarnedReward, onAdShowed and onAdUnavailable stay abstract; a failed show is
         * forwarded to onAdUnavailable, so a subclass handling that one method covers both cases.
         */
        @Override
        public void onAdFailedToShow() {
            onAdUnavailable();
        }

        @Override
        public void onAdDismissed() {
            // 默认空实现
        }

        @Override
        public void onAdClicked() {
            // 默认空实现
        }

        @Override
        public void onAdImpression() {
            // 默认空实现
        }
    }

    /**
     * The ad being shown; cleared when it is dismissed or fails to show.
     */
    static RewardedAd currentAd;
    private static RewardedAd cachedAd;
    static boolean loading = false;
    private static long cachedAdTime = 0;

    public static void loadAndShowRewarded(final Activity activity, final AdMobCallback listener) {
        // loading is true only while a direct load is in flight; overlapping calls return without
        // calling the listener.
        if (loading) return;
        if (cachedAd != null) {
            long duration = SystemClock.elapsedRealtime() - cachedAdTime;
            if (duration < 3_600_000L) { // Cache valid for 1 hour
                currentAd = cachedAd;
                // Emptying the cache makes preloadRewarded below see no valid ad and request a
                // replacement.
                cachedAd = null; // Clear cache after use
                showRewarded(activity, listener);
                preloadRewarded(activity);
                return;
            }
        }
        loading = true;
        // The 6000 ms HTTP timeout bounds how long the caller waits for a direct load.
        RewardedAd.load(activity, "YOUR_REWARDED_AD_UNIT_ID",
            new AdRequest.Builder()
            .setHttpTimeoutMillis(6000)
            .build(),new RewardedAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            currentAd = null;
            // loading is reset on both outcomes so later calls are not blocked.
            loading = false;

            if (listener != null) {
                listener.onAdUnavailable(); // 回调告诉外部广告不可用
            }
        }

        @Override
        public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
            currentAd = rewardedAd;
            loading = false;
            currentAd.getResponseInfo();
            showRewarded(activity, listener);
            // Preloading starts only after a direct load succeeds, so a failed load does not also
            // start a background request.
            preloadRewarded(activity);
        }
    });
    }

    public static void preloadRewarded(Activity activity) {
        // Same one-hour rule as loadAndShowRewarded; a stale cached ad stays in place until a new
        // one replaces it.
        if (cachedAd != null) {
            long duration = SystemClock.elapsedRealtime() - cachedAdTime;
            if (duration < 3_600_000L) return; // Cache valid for 1 hour, skip preload
        }
        RewardedAd.load(activity,"YOUR_REWARDED_AD_UNIT_ID",
            new AdRequest.Builder().setHttpTimeoutMillis(6000).build(),
            new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                    // Overwrites any earlier cached ad and restarts its age; a failed preload
                    // below leaves the cache as it was.
                    cachedAd = rewardedAd; // cache ad
                    cachedAdTime = SystemClock.elapsedRealtime();
                    cachedAd.getResponseInfo();
                }
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                }
            });
    }
    private static void showRewarded(Activity activity, final AdMobCallback listener) {
        // Returns with no callback when the activity is gone or finishing, so the caller hears
        // nothing in that case.
        if (activity == null || activity.isFinishing()) return;
        if (currentAd != null) {
            if (listener != null) {
                // Fires just before showing, for both cached and freshly loaded ads.
                listener.onAdLoaded();
            }
            // The same UserCache value is sent as user id and custom data, so both are included in
            // the server-side verification callback for this reward.
            ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                    .setUserId(UserCache.getInstance().getImei())
                    .setCustomData(UserCache.getInstance().getImei()) // optional custom data, e.g., identifier
                    .build();
            currentAd.setServerSideVerificationOptions(options);
            currentAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override public void onAdShowedFullScreenContent() {
                    if (listener != null) listener.onAdShowed();
                }
                @Override public void onAdFailedToShowFullScreenContent(AdError e) {
                    currentAd = null;
                    if (listener != null) listener.onAdFailedToShow();
                }
                @Override public void onAdDismissedFullScreenContent() {
                    currentAd = null;
                    if (listener != null) listener.onAdDismissed();
                }
                @Override public void onAdClicked() {
                    if (listener != null) listener.onAdClicked();
                }
                @Override public void onAdImpression() {
                    if (listener != null) listener.onAdImpression();
                }
            });
            // Lowers ad volume to 1% of full before each show, the same level set after SDK
            // initialization.
            MobileAds.setAppVolume(0.01f);
            currentAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    rewardItem.getAmount();
                    rewardItem.getType();
                    // Amount and type are read but not passed on; the listener only learns that a
                    // reward was earned.
                    if (listener != null) listener.onUserEarnedReward();
                }
            });
        } else {
            if (listener != null) {
                listener.onAdUnavailable(); // 回调告诉外部广告不可用
            }
        }
    }
}
