// Stand-in for the IronSource (LevelPlay) SDK (com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.ironsource.mediationsdk.ads.nativead;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class LevelPlayNativeAd {
    public static void e(LevelPlayNativeAd ad, IronSourceError error) {}
    public static void c(LevelPlayNativeAd ad) {}
}
