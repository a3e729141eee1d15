// Stand-in for the Vungle SDK (com.vungle.ads.internal.presenter.w). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.vungle.ads.internal.presenter;

import android.content.DialogInterface;

public class w {
    public static void a(w owner, DialogInterface dialog, int which) {}
}
