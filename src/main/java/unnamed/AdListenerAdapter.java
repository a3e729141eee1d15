package unnamed;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/** Listener of the picker's native ad: a failed load leaves the cache empty. */
public final class AdListenerAdapter extends AdListener {
    public final byte kind;

    public AdListenerAdapter(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        AdCache.nativeAd = null;
    }
}
