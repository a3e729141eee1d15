package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final AdCallback listener;
    public final Activity activity;
    public final String adUnitId;

    public RewardedLoadCallback(AdCallback listener, Activity activity, String adUnitId) {
        this.listener = listener;
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        RewardedAdManager.rewardedAd = null;
        RewardedAdManager.isLoading = false;
        this.listener.onLoadFailed();
    }

    @Override
    public final void onAdLoaded(Object ad) {
        RewardedAd rewardedAd = (RewardedAd) ad;
        RewardedAdManager.rewardedAd = rewardedAd;
        RewardedAdManager.isLoading = false;
        rewardedAd.getResponseInfo();
        RewardedAdManager.notifyLoaded(this.listener, this.activity, this.adUnitId);
        RewardedAdManager.afterLoad(this.activity);
    }
}
