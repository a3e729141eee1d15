// Stand-in for the AppLovin SDK (com.applovin.impl.g1). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.applovin.impl;

import java.util.List;


public class g1 {
    public static void b(g1 source, h1 request, Object callback) {}
    public static void a(g1 source, List results, Object callback) {}
}
