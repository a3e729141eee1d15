// Stand-in for the IronSource (LevelPlay) SDK (com.ironsource.Qe). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.ironsource;

import java.util.List;

public class Qe {
    public final String appKey;

    public Qe(String appKey, Object userId, List adFormats, int flags, Object marker) {
        this.appKey = appKey;
    }
}
