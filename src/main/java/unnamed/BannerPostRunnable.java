package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Banner steps of a BannerAdLoader. 0 (posted to the container): shows the banner loaded ahead for
 * this width if it is under 30 minutes old (it is used once), then loads the next one. 1 (the load
 * timeout): the width is no longer pending, so a later call may load again.
 */
public final class BannerPostRunnable implements Runnable {
    public final BannerAdLoader loader;
    public final FrameLayout container;
    public final int adWidth;
    public final byte kind;

    public BannerPostRunnable(BannerAdLoader loader, FrameLayout container, int adWidth, byte kind) {
        this.loader = loader;
        this.container = container;
        this.adWidth = adWidth;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            synchronized (BannerAdLoader.lock) {
                BannerAdLoader.pendingUnitIds.remove(adWidth);
            }
            return;
        }
        if (loader.activity.isFinishing()) {
            return;
        }
        LoadedBanner cached;
        synchronized (BannerAdLoader.lock) {
            cached = (LoadedBanner) BannerAdLoader.loadedBanners.remove(adWidth);
        }
        if (cached != null && cached.ad != null && System.currentTimeMillis() - cached.loadedAt < 1800000) {
            ViewGroup parent = (ViewGroup) cached.ad.getParent();
            if (parent != null) {
                parent.removeView(cached.ad);
            }
            loader.bannerView = cached.ad;
            container.removeAllViews();
            container.addView(cached.ad);
            container.setVisibility(View.VISIBLE);
        }
        loader.loadBanner(adWidth);
    }
}
