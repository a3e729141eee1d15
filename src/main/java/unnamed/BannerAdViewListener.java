package unnamed;

/**
 * Told about a LevelPlay banner view's load results.
 */
public interface BannerAdViewListener {
    void onAdLoadFailed(BannerLoadError error);
}
