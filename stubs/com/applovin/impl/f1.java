// Stand-in for the AppLovin SDK (com.applovin.impl.f1). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.applovin.impl;

import android.view.View;

public class f1 {
    public static void f(f1 source, View view) {}
}
