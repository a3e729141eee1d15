// Stand-in for the IronSource (LevelPlay) SDK (com.ironsource.Ge). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.ironsource;

import com.ironsource.mediationsdk.logger.IronSourceError;

public final class Ge {
    private Ge() {}

    public static void i(Ue unit) {}
    public static void g(IronSourceError error) {}
    public static void h(xe event) {}
}
