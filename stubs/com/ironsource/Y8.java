// Stand-in for the IronSource (LevelPlay) SDK (com.ironsource.Y8). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.ironsource;

import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;

import java.util.Set;

public class Y8 {
    public static void d(Y8 source, Set values) {}
    public static void c(Y8 source, LevelPlayImpressionDataListener listener) {}
}
