// Stand-in for Google Mobile Ads (com.google.android.gms.ads.rewarded.RewardedAdLoadCallback).
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
    public void onAdLoaded(RewardedAd ad) { onAdLoaded((Object) ad); }

    public void onAdLoaded(Object ad) {}
}
