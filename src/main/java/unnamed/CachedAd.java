package unnamed;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/** An interstitial loaded ahead of time and when it was loaded. */
public final class CachedAd {
    public InterstitialAd ad;
    public long loadedAt;
}
