/*
 * Adapts the app-open ad load callback to a listener. A failed load is turned into text by the
 * listener's static describeError and passed to onFailed. A loaded ad is forwarded together with
 * the ad unit id given at construction.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final String adUnitId;
    public final AppOpenListener listener;

    public AppOpenCallback(AppOpenListener listener, String adUnitId) {
        this.adUnitId = adUnitId;
        // A null listener is rejected here, so neither callback needs its own null check.
        if (listener == null) {
            throw new NullPointerException();
        } else {
            this.listener = listener;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        this.listener.onFailed(AppOpenListener.describeError(loadAdError));
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        String mAdUnitId = this.adUnitId;
        this.listener.onLoaded(ad, mAdUnitId);
    }

}
