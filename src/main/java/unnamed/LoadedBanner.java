package unnamed;

import com.google.android.gms.ads.AdView;

/** A banner loaded ahead for one width, and when it arrived (kept 30 minutes). */
public final class LoadedBanner {
    public final AdView ad;
    public final long loadedAt;

    public LoadedBanner(AdView ad, long loadedAt) {
        this.ad = ad;
        this.loadedAt = loadedAt;
    }
}
