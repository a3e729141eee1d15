package unnamed;

/** Loads the flag classes so every flag is registered before the first read. */
public final class FlagInit {
    private FlagInit() {
    }

    public static void init() {
        FlagRegistry.allFlags.size();
        AdFlags.requestTimeout.getClass();
        ClientFlags.refreshInterval.getClass();
        FeatureFlags.enabled.getClass();
        AdFeatureFlags.listenerSetEnabled.getClass();
    }
}
