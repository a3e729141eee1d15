// Stand-in for the AppLovin SDK (com.applovin.impl.mediation.b). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.applovin.impl.mediation;

public class b {
    public static void a(b source, com.applovin.impl.g3 error) {}
}
