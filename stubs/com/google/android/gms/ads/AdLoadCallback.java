// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdLoadCallback): load result of a full-screen
// ad. The typed onAdLoaded is declared by each format's callback, beside an Object form that the app's
// code overrides too.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdFailedToLoad(LoadAdError loadAdError) {}
}
