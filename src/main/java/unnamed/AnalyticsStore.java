package unnamed;

/**
 * The analytics collection setting. An explicit setting wins over the default; with neither,
 * collection is on.
 */
public final class AnalyticsStore {
    public Boolean defaultCollectionState;
    public Boolean explicitCollectionState;
    public AnalyticsLogger logger;

    public AnalyticsStore(AnalyticsLogger logger) {
        this.logger = logger;
    }

    public static void ensureLogger(AnalyticsLogger logger) {
        if (logger == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public boolean isCollectionEnabled() {
        if (explicitCollectionState != null) {
            return explicitCollectionState;
        }
        return defaultCollectionState == null || defaultCollectionState;
    }
}
