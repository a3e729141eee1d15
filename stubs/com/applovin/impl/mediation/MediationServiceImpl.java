// Stand-in for the AppLovin SDK (com.applovin.impl.mediation.MediationServiceImpl). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.applovin.impl.mediation;

import com.applovin.mediation.MaxAd;

public class MediationServiceImpl {
    public static class b {
        public static void a(b listener, MaxAd ad) {}
    }
}
