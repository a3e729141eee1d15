/*
 * Loads, caches and shows Google app-open ads through one shared instance. Loaded ads sit in
 * cachedAds with their load time. showCachedOrLoad takes the first one under an hour old, shows it
 * through showAd and posts a background preload; otherwise it requests a fresh ad, optionally
 * racing it against a timeout read from FirebaseRemote. The caller's LoadAdListener hears
 * onDismissed when a shown ad closes, and onFailed on a load failure, a show failure, a timeout or
 * a thrown exception. Every access to cachedAds is synchronized on the list itself.
 */
package com.daldato.cloneapp.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.daldato.cloneapp.privacyspace.browser.utils.FirebaseRemote;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OpenAdsUtil {
    static OpenAdsUtil instance;

    public static OpenAdsUtil getInstance() {
        synchronized (OpenAdsUtil.class){
            if(instance == null){
                instance = new OpenAdsUtil();
            }
            return instance;
        }
    }

    public OpenAdsUtil(){

    }

    /**
     * Pairs a loaded ad with its load time in epoch milliseconds, which showCachedOrLoad checks
     * against a one-hour limit.
     */
    class CacheAppOpenAd {
        long loadedAt;
        AppOpenAd ad;
    }

    /**
     * onDismissed fires after a shown ad closes; onFailed covers the paths where no ad reaches the
     * screen, including the wait timeout.
     */
    public interface LoadAdListener{
        void onDismissed();
        void onFailed();
    }

    List cachedAds = new ArrayList();

    private void  loadAd(Activity activity){

        try {
            synchronized (cachedAds) {
                // Skips the request while any ad is cached; a request still in flight does not
                // count, because entries are only added in onAdLoaded.
                if (cachedAds.size() > 0)
                    return;
            }

            AdRequest request = new AdRequest.Builder().build();


            AppOpenAd.load(activity, "YOUR_APP_OPEN_AD_UNIT_ID", request,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            try {
                                ResponseInfo r = ad.getResponseInfo();
                                synchronized (cachedAds) {
                                    CacheAppOpenAd cad = new CacheAppOpenAd();
                                    // The timestamp is taken when the load completes, so the
                                    // one-hour freshness window starts here rather than at the
                                    // request.
                                    cad.loadedAt = System.currentTimeMillis();
                                    cad.ad = ad;
                                    cachedAds.add(cad);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            String s = loadAdError.getMessage();
                            ResponseInfo r = loadAdError.getResponseInfo();
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void preloadLater(Activity activity){
        // Posting to the main looper defers the load until the current call or callback has
        // returned, and runs it on the main thread.
        new Handler(Looper.getMainLooper()).post(()->{
            loadAd(activity);
        });
    }

    private void showAd(Activity activity,AppOpenAd ad,OpenAdsUtil.LoadAdListener adListener){
        try {
            // MobileAds.setAppVolume is SDK-wide, so ad audio is set to 1% of full volume for
            // every ad, not just this one.
            MobileAds.setAppVolume(0.01f);
            // The callback is installed before show so that dismissal and show failures reach the
            // listener.
            ad.setFullScreenContentCallback(new FullScreenContentCallback(){
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    if(adListener != null){
                        adListener.onDismissed();
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    if(adListener != null){
                        adListener.onFailed();
                    }
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                }
            });
            ad.show(activity);
        }catch (Exception e){
            if(adListener != null){
                adListener.onFailed();
            }
        }
    }


    public void showCachedOrLoad(Activity activity, OpenAdsUtil.LoadAdListener adListener,boolean needWaitFinished){
        try {
            AppOpenAd cg = null;
            synchronized (cachedAds) {
                Iterator iter = cachedAds.iterator();
                while (iter.hasNext()) {
                    CacheAppOpenAd cad = (CacheAppOpenAd) iter.next();
                    // Each entry visited is removed, the chosen one included, so stale ads are
                    // dropped as they are passed, while entries after the first fresh one stay
                    // cached.
                    iter.remove();
                    // 3,600,000 ms is one hour; an ad loaded 70 minutes ago is 4,200,000 ms old,
                    // so it is discarded and the loop moves on.
                    if (System.currentTimeMillis() - cad.loadedAt <= 3600000) {
                        cg = cad.ad;
                        break;
                    }
                }
            }
            if (cg != null) {
                ResponseInfo r = cg.getResponseInfo();
                showAd(activity, cg, adListener);

                // Queues a refill after a cached ad is used; loadAd does nothing if entries are
                // still cached.
                preloadLater(activity);
            } else {
                AdRequest request = new AdRequest.Builder().build();

                // A one-element array gives the timeout lambda and the load callback a shared
                // mutable flag that is set when the wait expires.
                final boolean[] timeFinished = {false};
                Handler handler = new Handler(Looper.getMainLooper());
                // The wait is configured in seconds; a value of 5 gives a 5000 ms delay below.
                long duration = FirebaseRemote.getOpenAdWaitSeconds();
                Runnable timeoutTask = ()->{
                    markTimedOut(timeFinished,duration,adListener);
                };
                // Without needWaitFinished no timeout is posted and timeFinished stays false, so
                // the ad is shown whenever it loads.
                if(needWaitFinished)
                    handler.postDelayed(timeoutTask,duration*1000);

                AppOpenAd.load(activity, "YOUR_APP_OPEN_AD_UNIT_ID", request,
                        new AppOpenAd.AppOpenAdLoadCallback() {
                            @Override
                            public void onAdLoaded(AppOpenAd cgObj) {
                                ResponseInfo r = cgObj.getResponseInfo();
                                if(needWaitFinished) {
                                    // Cancels the pending timeout so that an ad arriving in time
                                    // cannot also trigger onFailed.
                                    handler.removeCallbacks(timeoutTask);
                                    if (timeFinished[0]) {
                                        // loaded after the wait timed out: keep it in the cache instead of showing it
                                        synchronized (cachedAds) {
                                            CacheAppOpenAd cad = new CacheAppOpenAd();
                                            cad.loadedAt = System.currentTimeMillis();
                                            cad.ad = cgObj;
                                            cachedAds.add(cad);
                                        }

                                        return;
                                    }
                                }
                                showAd(activity, cgObj, adListener);
                                preloadLater(activity);
                            }
                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                if(needWaitFinished)
                                    handler.removeCallbacks(timeoutTask);
                                String s = loadAdError.getMessage();
                                ResponseInfo r = loadAdError.getResponseInfo();
                                // After a timeout, markTimedOut has already sent onFailed, so this
                                // flag prevents a second call.
                                if(adListener != null && !timeFinished[0]){
                                    adListener.onFailed();
                                }
                                // Failures still queue a preload so that a later call may find a
                                // cached ad.
                                preloadLater(activity);
                            }
                        });
            }
        }catch (Exception e){
            if(adListener != null){
                adListener.onFailed();
            }
        }
    }

    /**
     * Marks the wait as expired and reports failure at once; an ad that loads later is then cached
     * instead of shown.
     */
    private static void markTimedOut(boolean[] timeFinished,long duration, OpenAdsUtil.LoadAdListener adListener) {
        timeFinished[0] = true;
        if(adListener != null){
            adListener.onFailed();
        }
    }
}
