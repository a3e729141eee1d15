// Stand-in for the IronSource (LevelPlay) SDK (com.ironsource.C4). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.ironsource;

public class C4 {
    private static final C4 INSTANCE = new C4();

    public static C4 d() { return INSTANCE; }

    public void a(Throwable t) {}
}
