// Stand-in for the IronSource (LevelPlay) SDK (com.ironsource.d3$a). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.ironsource;

import android.view.View;

public final class d3$a {
    private d3$a() {}

    public static void h(View view) {}
}
