// Stand-in for the IronSource (LevelPlay) SDK (com.ironsource.x0). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.ironsource;

public final class x0 {
    private x0() {}

    public static String a(S2.Unit unit, String message, Object extra, int flags, Object marker) { return message; }
}
