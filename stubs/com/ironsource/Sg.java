// Stand-in for the IronSource (LevelPlay) SDK (com.ironsource.Sg). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.ironsource;

import android.view.View;
import android.widget.FrameLayout;

public class Sg {
    public void a(View bannerView, FrameLayout.LayoutParams params, S2.Unit unit) {}
}
