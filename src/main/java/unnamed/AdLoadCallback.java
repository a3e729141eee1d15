/*
 * Receives the result of an interstitial load and queues a loaded ad in the shared AdLoadHost
 * list.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/** Kind 1: an interstitial loaded ahead is kept in the host until AdLoadHost.schedule shows it. */
public final class AdLoadCallback extends InterstitialAdLoadCallback {
    public final AdLoadHost host;
    public final Activity activity;
    public final byte kind;

    public AdLoadCallback(AdLoadHost host, Activity activity, byte kind) {
        this.host = host;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd ad) {
        // Stamps the load time so that AdLoadHost.schedule can skip ads held for an hour or
        // longer.
        CachedAd cachedAd = new CachedAd();
        cachedAd.ad = ad;
        cachedAd.loadedAt = System.currentTimeMillis();
        // Locks the list, since schedule takes ads from it under the same lock.
        synchronized (host.loadedAds) {
            host.loadedAds.add(cachedAd);
        }
    }

    /**
     * Nothing is queued, so schedule finds no ad and runs the action at once.
     */
    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
    }
}
