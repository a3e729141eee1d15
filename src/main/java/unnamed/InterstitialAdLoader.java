package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InterstitialAdLoader extends InterstitialAdLoadCallback {
    public final OpcodeRunnable timeoutTask;
    public final Activity activity;
    public final AdLoadHost host;
    public final AtomicBoolean loadCanceled;
    public final FailureCallback failureCallback;

    public InterstitialAdLoader(AdLoadHost host, OpcodeRunnable timeoutTask, Activity activity, AtomicBoolean loadCanceled, long timeoutMs, FailureCallback failureCallback) {
        this.host = host;
        this.timeoutTask = timeoutTask;
        this.activity = activity;
        this.loadCanceled = loadCanceled;
        this.failureCallback = failureCallback;
    }

    @Override
    public final void onAdLoaded(@NonNull InterstitialAd ad) {
        host.handler.removeCallbacks(timeoutTask);
        if (loadCanceled.get()){
            synchronized (host.loadedAds) {
                CachedAd cachedAd = new CachedAd();
                cachedAd.ad = ad;
                cachedAd.loadedAt = System.currentTimeMillis();
                host.loadedAds.add(cachedAd);
            }
        }else{
            Activity currentActivity = activity;
            FailureCallback callback = failureCallback;

            try {
                ad.setFullScreenContentCallback(new FullScreenCallbackBridge(callback, (byte) 3));
                // Plays the ad nearly muted.
                MobileAds.setAppVolume(0.01F);
                ad.show(currentActivity);
            } catch (Exception e) {
                callback.onFailure();
            }

            host.handler.post(new ActionRunnable2(host, activity, (byte) 16));
        }
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        host.handler.removeCallbacks(timeoutTask);
        failureCallback.onFailure();

        host.handler.post(new ActionRunnable2(host, activity, (byte) 16));
    }
}
