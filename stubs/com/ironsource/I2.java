// Stand-in for the IronSource (LevelPlay) SDK (com.ironsource.I2). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.ironsource;

import java.util.Map;

public class I2 {
    public static void R(I2 source, Map params) {}
    public static void N(I2 source, Bg config) {}
    public static void M(Throwable error, I2 source) {}
}
