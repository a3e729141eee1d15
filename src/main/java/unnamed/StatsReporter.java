package unnamed;

/** Counts the use of a main-screen feature (0 browser, 1 hide app, 2 share) as an analytics event. */
public final class StatsReporter {
    private StatsReporter() {
    }

    public static void reportFeature(int feature) {
        CompatUtils2.logEvent("Feature_" + feature);
    }
}
