// Stand-in for Google Mobile Ads (com.google.android.gms.ads.appopen.AppOpenAd). A load never gets an
// ad: it fails with "no fill" through the callback. Nothing makes an instance, so show() is never reached
// with an ad; if it were, it reports that nothing can be shown.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.NoAds;
import com.google.android.gms.ads.ResponseInfo;

public abstract class AppOpenAd {
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        NoAds.failLoad(callback::onAdFailedToLoad);
    }

    public abstract ResponseInfo getResponseInfo();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    /** The callback as the app overrides it: some subclasses take the ad as Object. */
    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
        public void onAdLoaded(AppOpenAd ad) { onAdLoaded((Object) ad); }

        public void onAdLoaded(Object ad) {}
    }
}
