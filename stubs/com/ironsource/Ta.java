// Stand-in for the IronSource (LevelPlay) SDK (com.ironsource.Ta). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.ironsource;

import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;

import unnamed.BannerAdViewListener;

public class Ta {
    public static final a o = new a();
    public BannerAdViewListener i;
    public final Listeners f = new Listeners();

    public static class a {
    }

    public static class Listeners {
        public void a(LevelPlayImpressionDataListener listener) {}
    }
}
