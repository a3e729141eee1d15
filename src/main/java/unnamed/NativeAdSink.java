package unnamed;

import com.google.android.gms.ads.nativead.NativeAd;

/** Receives a loaded native ad for the placement named by key. */
public interface NativeAdSink {
    void bindNativeAd(NativeAd nativeAd, String key);
}
