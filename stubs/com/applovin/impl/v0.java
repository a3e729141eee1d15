// Stand-in for the AppLovin SDK (com.applovin.impl.v0). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.applovin.impl;

import android.content.DialogInterface;
import android.net.Uri;

public class v0 {
    public static void d(Uri uri, DialogInterface dialog, int which) {}
}
