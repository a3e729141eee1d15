// Stand-in for the AppLovin SDK (com.applovin.mediation.nativeAds.MaxNativeAdView). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(Context context) { super(context); }

    public static void c(MaxNativeAdView view) {}
}
