// Stand-in for the IronSource (LevelPlay) SDK (com.ironsource.o9). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.ironsource;

public class o9 {
    public static void c(o9 source, boolean enabled) {}
}
