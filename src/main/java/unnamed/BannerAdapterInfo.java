package unnamed;

/** The banner adapter an ad was loaded through (its callbacks go back to it). */
public final class BannerAdapterInfo {
    public final Object adapter;

    public BannerAdapterInfo(Object adapter) {
        this.adapter = adapter;
    }
}
