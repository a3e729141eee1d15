// Stand-in for the AppLovin SDK (com.applovin.impl.t3). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.applovin.impl;

import android.content.DialogInterface;

public class t3 {
    public static void e(t3 owner, DialogInterface dialog, int which) {}
}
