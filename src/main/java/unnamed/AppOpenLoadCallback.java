/*
 * Receives the result of an app-open ad load and either shows the ad at once or caches it,
 * depending on the shared adShown flag. Both outcomes first remove the callbacks runnable from the
 * manager's main handler, so that queued runnable does not fire after a result has arrived. When a
 * listener is present, a failed load or a show attempt notifies it or posts a follow-up
 * DispatchTask4 for the activity. The preload constructor passes a flag already set to true and no
 * listener, so its ads go straight to the cache and its failures end after the handler cleanup.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdManager manager;
    public final ResultListener callbacks;
    public final Activity activity;
    public final AtomicBoolean adShown;
    public final MultiTypeHolder listener;

    public AppOpenLoadCallback(AppOpenAdManager manager, ResultListener callbacks, Activity activity, AtomicBoolean adShown, long loadQueuedAtMs, MultiTypeHolder listener) {
        this.manager = manager;
        this.callbacks = callbacks;
        this.activity = activity;
        this.adShown = adShown;
        this.listener = listener;
    }

    /** A preload: a loaded ad goes to the manager's cache, a failed load is left as it is. */
    public AppOpenLoadCallback(AppOpenAdManager manager, Activity activity) {
        // loadQueuedAtMs is passed as 0 here, and the constructor does not keep it.
        this(manager, null, activity, new AtomicBoolean(true), 0L, null);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AppOpenAdManager manager = this.manager;
        Handler handler = manager.mainHandler;
        handler.removeCallbacks(this.callbacks);
        // With no listener, which is the preload case, nothing further happens once the runnable
        // is removed.
        if (this.listener == null) return;
        loadAdError.getMessage();
        loadAdError.getResponseInfo();
        this.listener.onAdClosed();
        handler.post(new DispatchTask4(manager, this.activity, (byte) 14));
    }

    @Override
    public final void onAdLoaded(Object obj) {
        AppOpenAd appOpenAd = (AppOpenAd) obj;
        this.manager.mainHandler.removeCallbacks(this.callbacks);
        appOpenAd.getResponseInfo();
        // The flag is only read here; this callback never sets it.
        if (!this.adShown.get()) {
            Activity activity = this.activity;
            MultiTypeHolder listener = this.listener;
            boolean showSuccess = false;
            try {
                // App volume is lowered to 0.01 before the show, and the dismiss callback wraps
                // the same listener.
                MobileAds.setAppVolume(0.01f);
                appOpenAd.setFullScreenContentCallback(new AdDismissCallback(listener, (byte) 4));
                appOpenAd.show(activity);
                showSuccess = true;
            } catch (Exception e) {
            }
            // If setting the callback or showing throws, the listener is told the ad closed, so
            // its caller still gets an end signal.
            if (!showSuccess) {
                listener.onAdClosed();
            }
            AppOpenAdManager manager = this.manager;
            manager.mainHandler.post(new DispatchTask4(manager, this.activity, (byte) 14));
            return;
        }
        // Already shown elsewhere: keep the ad for later use
        synchronized (this.manager.cachedAds) {
            AppOpenAdHolder cachedAd = new AppOpenAdHolder();
            cachedAd.loadTime = System.currentTimeMillis();
            cachedAd.ad = appOpenAd;
            this.manager.cachedAds.add(cachedAd);
        }
    }
}
