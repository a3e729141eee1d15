// Stand-in for the Mintegral SDK (com.mbridge.msdk.config.component.style.StyleCpt). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.mbridge.msdk.config.component.style;

import android.view.View;

public class StyleCpt {
    public static void h(StyleCpt style, View view) {}
    public static void i(StyleCpt style, com.mbridge.msdk.config.component.style.model.b model) {}
}
