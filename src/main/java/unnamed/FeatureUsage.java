package unnamed;

/** Remembers which tool of the main screen has been used (2 album, 3 app lock ...). */
public final class FeatureUsage {
    private FeatureUsage() {
    }

    public static void markUsed(int feature) {
        Prefs.putInt(1, "FEATURE_USED_" + feature);
    }
}
