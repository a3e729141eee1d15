// Stand-in for the IronSource (LevelPlay) SDK (com.ironsource.H9). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.ironsource;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.unity3d.ironsourceads.interstitial.InterstitialAd;

public class H9 {
    public static void b(IronSourceError error, H9 listener) {}
    public static void c(InterstitialAd ad, H9 listener) {}
}
