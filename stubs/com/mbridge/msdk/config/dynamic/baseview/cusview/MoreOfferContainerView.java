// Stand-in for the Mintegral SDK (com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.mbridge.msdk.config.dynamic.baseview.cusview;

import android.content.Context;
import android.widget.FrameLayout;

public class MoreOfferContainerView extends FrameLayout {
    public MoreOfferContainerView(Context context) { super(context); }

    public static void b(MoreOfferContainerView view) {}
}
