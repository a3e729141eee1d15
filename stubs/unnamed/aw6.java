// Stand-in for the ads SDK's web view factory kept under its short name (aw6). No ads SDK is here,
// so no ad web view can be made: a() always fails.
package unnamed;

import android.content.Context;

public final class aw6 {
    private aw6() {}

    public static nv6 a(Context context, cx6 size, String url, boolean a1, boolean a2, Object o1, Object o2,
            Object versionInfo, Object o3, Object o4, hb6 adManagerDependencyProvider, Object o5, Object o6,
            Object o7, Object o8, Object o9) {
        throw new UnsupportedOperationException("ad web view not available");
    }
}
