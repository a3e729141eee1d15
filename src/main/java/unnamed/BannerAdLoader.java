/*
 * Loads anchored adaptive AdMob banners for an activity, keyed by ad width in dp, and shows them
 * in a container through BannerPostRunnable. loadBanner requests consent, then does nothing if a
 * banner for that width loaded under 30 minutes ago or a load for it is already pending. Otherwise
 * it marks the width pending, arms a 20-second main-thread timeout and starts the AdView request,
 * whose listener receives that handler, timeout and width.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;
import java.util.HashSet;

public final class BannerAdLoader {
    /**
     * Both collections hold boxed adWidth keys, are static so every loader shares them, and are
     * touched here only inside synchronized (lock).
     */
    public static final HashSet pendingUnitIds = new HashSet();
    public static final HashMap loadedBanners = new HashMap();
    public static final Object lock = new Object();
    public final Activity activity;
    public AdView bannerView;

    public BannerAdLoader(Activity activity) {
        this.activity = activity;
    }

    public final void showBannerIn(FrameLayout bannerContainer, int adWidth) {
        bannerContainer.post(new BannerPostRunnable(this, bannerContainer, adWidth, (byte) 0));
    }

    public final void destroyBanner() {
        if (this.bannerView != null) {
            this.bannerView.destroy();
            this.bannerView = null;
        }
    }

    public static int getAdWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Converts the screen width from pixels to dp, truncating: 1080 px at density 2.75 gives
        // 392.
        return (int) (displayMetrics.widthPixels / displayMetrics.density);
    }

    public final void loadBanner(final int adWidth) {
        ConsentManager.getInstance().requestConsent(this.activity);

        synchronized (lock) {
            long now = System.currentTimeMillis();
            LoadedBanner cached = (LoadedBanner) loadedBanners.get(adWidth);
            // 1800000 ms is 30 minutes, so a cached ad younger than that makes this call a no-op.
            if (cached != null && cached.ad != null && now - cached.loadedAt < 1800000) {
                return;
            }
            if (pendingUnitIds.contains(adWidth)) {
                return;
            }
            pendingUnitIds.add(adWidth);
        }

        final Handler handler = new Handler(Looper.getMainLooper());
        BannerPostRunnable timeoutRunnable = new BannerPostRunnable(this, null, adWidth, (byte) 1);
        // The timeout is armed before the request starts, and the listener gets the same handler
        // and runnable.
        handler.postDelayed(timeoutRunnable, 20000L);

        final AdView adView = new AdView(this.activity);
        adView.setAdUnitId("YOUR_AD_UNIT_ID");
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this.activity, adWidth));
        adView.setAdListener(new BannerAdListener(handler, timeoutRunnable, adView, adWidth));
        adView.loadAd(new AdRequest.Builder().build());
    }
}
