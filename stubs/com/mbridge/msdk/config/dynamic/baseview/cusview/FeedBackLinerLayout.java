// Stand-in for the Mintegral SDK (com.mbridge.msdk.config.dynamic.baseview.cusview.FeedBackLinerLayout). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.mbridge.msdk.config.dynamic.baseview.cusview;

import android.view.View;
import android.widget.RadioButton;

public class FeedBackLinerLayout {
    public static void b(FeedBackLinerLayout layout, RadioButton button, View view) {}
}
