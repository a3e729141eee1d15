// Stand-in for the IronSource (LevelPlay) SDK (com.ironsource.jc). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.ironsource;

public class jc {
    public static void a(jc source, N2 unit, K2 listener) {}
}
