// Stand-in for the AppLovin SDK (com.applovin.impl.mediation.ads.MaxFullscreenAdImpl). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.applovin.impl.mediation.ads;

import com.applovin.impl.g3;
import com.applovin.mediation.MaxAd;

public class MaxFullscreenAdImpl {
    public static class b {
        public static void d(b listener, MaxAd ad) {}
        public static void e(b listener, g3 error) {}
    }

    public static void p(MaxFullscreenAdImpl ad, Long delay) {}
}
