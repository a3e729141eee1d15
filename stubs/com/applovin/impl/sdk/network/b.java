// Stand-in for the AppLovin SDK (com.applovin.impl.sdk.network.b). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.applovin.impl.sdk.network;

import com.applovin.sdk.AppLovinPostbackListener;

public class b {
    public static void e(b source, d request, AppLovinPostbackListener listener) {}
}
