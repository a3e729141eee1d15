package unnamed;

/** The mediation adapter a load runs on and the rewarded ad it produced. */
public final class AdLoaderHolder {
    public final Object adapter;
    public Object rewardedAd;

    public AdLoaderHolder(Object adapter) {
        this.adapter = adapter;
    }
}
