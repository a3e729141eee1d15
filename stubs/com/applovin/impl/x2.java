// Stand-in for the AppLovin SDK (com.applovin.impl.x2). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.applovin.impl;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdRevenueListener;

public class x2 {
    public static void r(boolean flag, MaxAdRevenueListener listener, MaxAd ad) {}
    public static void l(boolean flag, MaxAdRequestListener listener, String adUnitId) {}
}
