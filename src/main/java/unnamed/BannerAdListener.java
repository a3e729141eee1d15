package unnamed;

import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Ends a banner load of BannerAdLoader: the timeout is cancelled and the width is no longer
 * pending; a loaded banner is kept for its width.
 */
public final class BannerAdListener extends AdListener {
    public final Handler handler;
    public final Runnable timeout;
    public final AdView adView;
    public final int adWidth;

    public BannerAdListener(Handler handler, Runnable timeout, AdView adView, int adWidth) {
        this.handler = handler;
        this.timeout = timeout;
        this.adView = adView;
        this.adWidth = adWidth;
    }

    @Override
    public void onAdLoaded() {
        handler.removeCallbacks(timeout);
        synchronized (BannerAdLoader.lock) {
            BannerAdLoader.loadedBanners.put(adWidth, new LoadedBanner(adView, System.currentTimeMillis()));
            BannerAdLoader.pendingUnitIds.remove(adWidth);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        handler.removeCallbacks(timeout);
        synchronized (BannerAdLoader.lock) {
            BannerAdLoader.pendingUnitIds.remove(adWidth);
        }
        adView.destroy();
    }
}
