// Stand-in for the AppLovin SDK (com.applovin.impl.adview.a). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.applovin.impl.adview;

import android.view.MotionEvent;
import android.webkit.WebView;

import com.applovin.sdk.AppLovinAd;

public class a {
    public static void n(a view, String event, String data) {}
    public static void a(a view, MotionEvent event) {}
    public static void s(a view, WebView webView) {}
    public static void o(a view, AppLovinAd ad) {}
    public static void b(a view, boolean enabled) {}
}
