// Stand-in for the IronSource (LevelPlay) SDK (com.ironsource.ha). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.ironsource;

public class ha {
    public static final ha a = new ha();
    /** The SDK's ha$b, reached from ha as the field b. */
    public static final ha$b b = new ha$b(null, null, null);
}
