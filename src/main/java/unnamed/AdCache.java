package unnamed;

import com.google.android.gms.ads.nativead.NativeAd;

/** The native ad loaded for the app picker, kept for an hour. */
public final class AdCache {
    public static NativeAd nativeAd;
    public static long loadTime;

    private AdCache() {
    }
}
