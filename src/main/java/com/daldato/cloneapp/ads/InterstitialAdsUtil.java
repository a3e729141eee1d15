/*
 * Keeps a small cache of preloaded Google Mobile Ads interstitials and shows one on demand.
 * showCachedOrLoad takes the first cached ad that is no more than an hour old, discarding older
 * ones as it scans. It shows that ad through showAd and then queues loadAd on the main looper to
 * refill the cache. When nothing usable is cached, it loads an ad directly and shows it as soon as
 * it arrives. Every access to the shared cachedAds list synchronizes on the list itself, and
 * callers learn the outcome only through LoadAdListener.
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
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InterstitialAdsUtil {
    /**
     * Created lazily under the class lock by getInstance; the public constructor still allows
     * separate instances, each with its own cache.
     */
    static InterstitialAdsUtil instance;

    public static InterstitialAdsUtil getInstance() {
        synchronized (InterstitialAdsUtil.class){
            if(instance == null){
                instance = new InterstitialAdsUtil();
            }
            return instance;
        }
    }

    public InterstitialAdsUtil(){

    }

    /**
     * Pairs an ad with its load time in epoch milliseconds so that showCachedOrLoad can drop
     * entries older than one hour.
     */
    class CacheInterstitialAd{
        InterstitialAd  ad;
        long loadedAt;
    }

    /**
     * Raw list of CacheInterstitialAd entries; the list object also serves as the lock for every
     * read and write of it.
     */
    List cachedAds = new ArrayList();

    /**
     * onDismissed fires after a shown ad is closed; onFailed fires when loading, showing or setup
     * throws or fails.
     */
    public interface LoadAdListener{
        void onFailed();
        void onDismissed();
    }


    /**
     * Refills the cache only when it is empty, so repeated preloadLater calls do not stack up ads.
     * A load failure is dropped silently, which leaves the cache empty so the next
     * showCachedOrLoad falls back to a direct load.
     */
    private void  loadAd(Activity activity){
        try {
            synchronized (cachedAds) {
                if (cachedAds.size() > 0)
                    return;
            }
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAdObj) {
                    try {
                        ResponseInfo r = interstitialAdObj.getResponseInfo();
                        CacheInterstitialAd ad = new CacheInterstitialAd();
                        ad.ad = interstitialAdObj;
                        ad.loadedAt = System.currentTimeMillis();
                        synchronized (cachedAds) {
                            cachedAds.add(ad);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    String s = loadAdError.getMessage();
                }
            });
        }catch (Exception e){

        }
    }

    /**
     * Posting to the main looper runs loadAd on the main thread whatever thread called this, after
     * the work already queued there.
     */
    private void preloadLater(Activity activity){
        new Handler(Looper.getMainLooper()).post(()->{
            loadAd(activity);
        });
    }

    private void showAd(Activity activity,InterstitialAd interstitialAdObj,InterstitialAdsUtil.LoadAdListener adListener){
      try {

          // The callback is attached before show() so that dismiss and show-failure events reach
          // the caller's listener.
          interstitialAdObj.setFullScreenContentCallback(new FullScreenContentCallback(){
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

                  // Lowers the app's ad audio volume to 0.01 on the SDK's 0-to-1 scale again once
                  // the ad is on screen, in addition to the call made before show().
                  MobileAds.setAppVolume(0.01f);

              }
          });

          MobileAds.setAppVolume(0.01f);

          // Anything thrown synchronously here lands in the catch below and is reported as
          // onFailed.
          interstitialAdObj.show(activity);
      }catch (Exception e){
          if(adListener != null){
              adListener.onFailed();
          }
      }
    }


    /**
     * Serves from the cache when it can, otherwise loads on demand. Either way, a preload is
     * queued afterwards so that the next call can be served from the cache.
     */
    public void showCachedOrLoad(Activity activity, InterstitialAdsUtil.LoadAdListener adListener){
        try {
            InterstitialAd cachedAd = null;
            synchronized (cachedAds) {
                Iterator iter = cachedAds.iterator();
                while (iter.hasNext()) {
                    CacheInterstitialAd ad = (CacheInterstitialAd) iter.next();
                    // Every entry visited is removed, fresh or stale. For example, an ad loaded
                    // 3,700,000 ms ago is removed and skipped, while the next one, loaded
                    // 1,000,000 ms ago, is removed and returned.
                    iter.remove();
                    // 3,600,000 ms is one hour; an ad exactly one hour old still counts as fresh.
                    if (System.currentTimeMillis() - ad.loadedAt <= 3600000l) {
                        cachedAd = ad.ad;
                        break;
                    }
                }
            }
            if (cachedAd != null) {
                ResponseInfo r = cachedAd.getResponseInfo();

                showAd(activity, cachedAd,  adListener);
                preloadLater(activity);
            } else {
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                adRequest.isTestDevice(activity);

                // An ad loaded here is shown at once and never stored in cachedAds.
                InterstitialAd.load(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAdObj) {

                        showAd(activity, interstitialAdObj, adListener);
                        preloadLater(activity);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                        // The listener hears of the failure, yet a preload is still queued so that
                        // a later call may find a cached ad.
                        if (adListener != null) {
                            adListener.onFailed();
                        }
                        preloadLater(activity);
                    }
                });

            }
        }catch (Exception e){
            if (adListener != null) {
                adListener.onFailed();
            }
        }
    }
}
