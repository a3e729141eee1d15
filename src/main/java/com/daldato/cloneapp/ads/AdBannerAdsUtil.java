/*
 * Shows an adaptive anchored banner in a caller's FrameLayout and keeps one preloaded banner per
 * width in dp, in a static cache that every instance shares. loadBanner posts to the layout, so
 * loadBannerInto runs on its message queue. That method either reuses a cached banner younger than
 * 30 minutes or builds and loads a new AdView. Both paths then call preloadBanner to fill the
 * cache for the next call, and the static loadingSizes set stops two preloads of one width from
 * running at once. All cache and set access goes through cacheLock, because ad callbacks also
 * update them.
 */
package com.daldato.cloneapp.ads;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AdBannerAdsUtil {
    public static final String UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
    /**
     * Used for the consent check, the adaptive size lookup and the foreground AdView; callbacks
     * stop doing UI work once it is finishing.
     */
    final Activity activity;
    /**
     * The banner this instance is showing; the instance destroys it in destroyBanner or at the
     * start of the next load.
     */
    private AdView bannerView;
    // 记录已发起加载但未返回的尺寸，避免重复预加载
    private static Set<Integer> loadingSizes = new HashSet<>();
    // 静态缓存结构
    static class AdCacheInfo {
        public com.google.android.gms.ads.AdView adView;
        /**
         * Wall-clock milliseconds when the preload finished; an entry counts as fresh while
         * loadTime + 1,800,000 is later than now.
         */
        public long loadTime;
    }
    // 静态缓存
    private static Map<Integer, AdCacheInfo> adCache = new HashMap<>();
    /**
     * Guards adCache and loadingSizes, which are touched both by load calls and by ad listener
     * callbacks.
     */
    private static final Object cacheLock = new Object();

    public AdBannerAdsUtil(Activity activity) {
        this.activity = activity;
    }
    /**
     * Divides the pixel width by density and truncates: 1080 px at density 2.75 gives 392.7,
     * returned as 392.
     */
    public static int getScreenWidthDp(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) (displayMetrics.widthPixels / displayMetrics.density);
    }
    /**
     * size is the banner width in dp; it is both the cache key and the width passed to the
     * adaptive size lookup. Every exception is caught and printed, so a failed load does not
     * propagate to the caller.
     */
    private void loadBannerInto(FrameLayout layout,int size) {
        try{
            AdMobManager.getInstance().checkConsentAndInit(activity);
            // When ads may not be shown it returns before destroyBanner, so the current banner
            // stays as it is.
            if (!AdMobManager.getInstance().canShowAds()) return;
            destroyBanner();
            layout.removeAllViews();
            long now = System.currentTimeMillis();
            boolean hasValidCache = false;
            AdView cachedAdView = null;
            // Under the lock, any entry for this size is removed whether it is fresh or not, so
            // one cached view is never handed out twice; a stale view is also destroyed here. With
            // loadTime 1,000,000 and now 2,700,000, 1,000,000 + 1,800,000 = 2,800,000 is still
            // later than now, so the view is reused.
            synchronized (cacheLock) {
                AdCacheInfo info = adCache.get(size);
                if (info != null) {
                    if (info.adView != null && (info.loadTime + 30 * 60 * 1000 > now)) {
                        hasValidCache = true;
                        cachedAdView = info.adView;
                    }
                    if (!hasValidCache && info.adView != null) info.adView.destroy();
                    adCache.remove(size);
                }
            }
            if (hasValidCache) {
                // 先安全地移除父容器
                try {
                    // addView throws if the child already has a parent, so the cached view is
                    // detached first; any failure here is ignored.
                    ViewGroup parent = (ViewGroup) cachedAdView.getParent();
                    if (parent != null) parent.removeView(cachedAdView);
                } catch (Exception ignore) {}
                bannerView = cachedAdView;
                // Replaces the preload listener, so later load events of this now-visible view no
                // longer write it back into adCache.
                bannerView.setAdListener(new AdListener() {});
                layout.addView(bannerView);
                layout.setVisibility(View.VISIBLE);
                // 这里也要触发预加载
                preloadBanner(size);
                return;
            }
            // Cache miss: the banner is built on the activity and added before it loads, and the
            // container's visibility is left for the callbacks to set.
            bannerView = new AdView(activity);
            bannerView.setAdUnitId(UNIT_ID);
            bannerView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity,size));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bannerView.setLayoutParams(layoutParams);
            layout.addView(bannerView);
            bannerView.setAdListener(new AdListener(){
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError e) {
                    try {
                        if (activity == null || activity.isFinishing()) return;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // INVISIBLE hides the empty banner but keeps the container's space
                                // in the layout.
                                layout.setVisibility(View.INVISIBLE);
                            }
                        });
                        String msg = e.getMessage();
                    }catch (Exception exception){
                        exception.printStackTrace();
                    }
                }
                @Override
                public void onAdLoaded() {
                    try{
                        // 发起预加载，预加载的banner在下次复用。
                        preloadBanner(size);
                        if (activity == null || activity.isFinishing()) return;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                layout.setVisibility(View.VISIBLE);
                            }
                        });
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerView.loadAd(adRequest);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Posting defers the work to the layout's message queue, so it runs on the UI thread; size is
     * the banner width in dp.
     */
    public void loadBanner(FrameLayout layout,int size) {
        layout.post(()->loadBannerInto(layout,size));
    }
    /**
     * Later calls do nothing until a new banner is set, because the field is cleared after
     * destroy.
     */
    public void destroyBanner() {
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
    }
    /**
     * 预加载Banner广告（与主页面相同尺寸），加载到缓存，不影响当前页面显示
     */
    public void preloadBanner(int size) {
        AdMobManager.getInstance().checkConsentAndInit(activity);
        if (!AdMobManager.getInstance().canShowAds()) return;
        synchronized (cacheLock) {
            long now = System.currentTimeMillis();
            AdCacheInfo info = adCache.get(size);
            // 只在缓存无效时才进行预加载
            if (info == null || info.adView == null || (info.loadTime + 30 * 60 * 1000 <= now)) {
                // 如果已经有尺寸为 'size' 的预加载正在进行
                if (loadingSizes.contains(size)) {
                    return;
                }
                // 标记此尺寸开始加载
                loadingSizes.add(size);
            }else{
                // 缓存有效，直接返回
                return;
            }
        }
        AdView adView = new AdView(activity.getApplicationContext());
        adView.setAdUnitId(UNIT_ID);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, size));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // On success the view replaces the entry for size with a new timestamp and clears
                // the in-flight mark, so a later preload for this width can run once the entry
                // expires.
                synchronized (cacheLock) {
                    AdCacheInfo newCacheInfo = new AdCacheInfo();
                    newCacheInfo.adView = adView;
                    newCacheInfo.loadTime = System.currentTimeMillis();
                    adCache.put(size, newCacheInfo);
                    // 加载完成，移除标记
                    loadingSizes.remove(size);
                }
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError e) {
                String msg = e.getMessage();
                // Clearing the mark on failure lets the next preloadBanner call retry this width.
                synchronized (cacheLock) {
                    // 加载失败，移除标记
                    loadingSizes.remove(size);
                }
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
}
