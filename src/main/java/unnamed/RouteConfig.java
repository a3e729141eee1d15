package unnamed;

import android.media.RouteDiscoveryPreference;

public abstract class RouteConfig {
    public static final int version;

    static {
        version = 0;
        // Runs once at class initialization, before the preference is built; version is always 0.
        PlatformChecks.verify();
        // Build a route discovery preference with no active scan once at class load.
        CacheLogger logger = CacheLogger.DEFAULT;
        new RouteDiscoveryPreference.Builder(logger, false).build();
    }

}
