package unnamed;

/** When an interstitial ad was last shown (refresh marks now), for spacing the next one. */
public final class AdState {
    public static volatile long lastShownAt;

    private AdState() {
    }

    public static void refresh() {
        lastShownAt = System.currentTimeMillis();
    }
}
