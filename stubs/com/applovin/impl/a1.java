// Stand-in for the AppLovin SDK (com.applovin.impl.a1). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.applovin.impl;

import android.app.Activity;

public class a1 {
    public static void b(a1 source, w0 ad, Activity activity) {}
}
