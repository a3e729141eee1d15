// Stand-in for the IronSource (LevelPlay) SDK (com.ironsource.Ha). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.ironsource;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;

public class Ha {
    public static void g(LevelPlayAdError error, Ha banner) {}
    public static void h(Ha banner, LevelPlayImpressionDataListener listener) {}
    public static void d(Ha banner, LevelPlayBannerAdViewListener listener) {}
    public static void f(boolean flag, LevelPlayAdInfo info, Ha banner) {}
}
