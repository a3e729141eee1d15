// Stand-in for the AppLovin SDK (com.applovin.impl.sdk.d). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.applovin.impl.sdk;

public class d {
    public static class b {
    }

    public static void a(d source, com.applovin.impl.sdk.ad.b ad, d.b listener) {}
}
