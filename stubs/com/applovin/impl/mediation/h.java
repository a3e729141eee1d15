// Stand-in for the AppLovin SDK (com.applovin.impl.mediation.h). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.applovin.impl.mediation;

public class h {
    public static void r(h source, String adUnitId, Runnable task) {}
    public static void q(h source, com.applovin.impl.c3 ad, Runnable task) {}
}
