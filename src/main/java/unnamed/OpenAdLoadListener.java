package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.appopen.AppOpenAd;

/** A loaded app-open ad is kept (with its load time) for the manager to show; a failure keeps nothing. */
public final class OpenAdLoadListener extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdManager manager;
    public final Activity activity;

    public OpenAdLoadListener(AppOpenAdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        AppOpenAdHolder holder = new AppOpenAdHolder();
        holder.ad = ad;
        holder.loadTime = System.currentTimeMillis();
        synchronized (manager.cachedAds) {
            manager.cachedAds.add(holder);
        }
        manager.isLoading = false;
    }
}
