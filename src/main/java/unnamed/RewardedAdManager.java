package unnamed;

import android.app.Activity;
import android.os.SystemClock;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * The games' rewarded ad: rewardedAd = the one being shown, cachedAd = one loaded ahead (kept for
 * an hour from cachedAtMillis), isLoading = a shown-on-load request is running, loadFinished = it
 * has come back.
 */
public final class RewardedAdManager {
    public static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    public static RewardedAd rewardedAd;
    public static RewardedAd cachedAd;
    public static long cachedAtMillis;
    public static boolean isLoading;
    public static boolean loadFinished;

    private RewardedAdManager() {}

    /** A requested ad has loaded: it is shown at once. */
    public static void notifyLoaded(AdCallback listener, Activity activity, String adUnitId) {
        loadFinished = true;
        present(activity, listener);
    }

    /** After a load, another ad is loaded ahead for the next request. */
    public static void afterLoad(Activity activity) {
        preload(activity);
    }

    /** Shows rewardedAd; without one (or without a live screen) the listener is told it closed. */
    public static void present(Activity activity, final AdCallback listener) {
        final RewardedAd ad = rewardedAd;
        if (ad == null || activity == null || activity.isFinishing()) {
            listener.onAdClosed();
            return;
        }
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                listener.onAdOpened();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                rewardedAd = null;
                listener.onAdClosed();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                rewardedAd = null;
                listener.onAdClosed();
            }
        });
        ad.show(activity, rewardItem -> { });
    }

    /** Loads an ad ahead unless one younger than an hour is kept. */
    public static void preload(Activity activity) {
        if (cachedAd != null && SystemClock.elapsedRealtime() - cachedAtMillis < 3600000L) {
            return;
        }
        RewardedAd.load(activity, AD_UNIT_ID, new AdRequest.Builder().setHttpTimeoutMillis(6000).build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(Object ad) {
                        cachedAd = (RewardedAd) ad;
                        cachedAtMillis = SystemClock.elapsedRealtime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                });
    }
}
