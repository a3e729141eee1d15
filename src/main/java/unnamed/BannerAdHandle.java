package unnamed;

/** What a loaded banner reports its events to: the adapter it came through. */
public final class BannerAdHandle {
    public final BannerAdapterInfo adapterInfo;

    public BannerAdHandle(BannerAdapterInfo adapterInfo) {
        this.adapterInfo = adapterInfo;
    }
}
