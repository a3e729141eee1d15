package unnamed;

import android.media.RouteDiscoveryPreference;

/**
 * Holds no state; all its work runs in the static initializer.
 */
public final class MediaRouteInit {
    // Builds a route discovery preference once when the class is loaded.
    static {
        AndroidVersionCompat.noOp();
        dd2 listConstant = fd2.b;
        hw3 defaultList = hw3.e;
        new RouteDiscoveryPreference.Builder(defaultList, false).build();
    }
}
