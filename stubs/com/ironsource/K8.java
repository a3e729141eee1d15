// Stand-in for the IronSource (LevelPlay) SDK (com.ironsource.K8 and its K8.b). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.ironsource;

import android.view.View;

public class K8 {
    public static class b {
    }

    public static void b(K8 owner, b item, View view) {}
}
