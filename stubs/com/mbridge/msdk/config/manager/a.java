// Stand-in for the Mintegral SDK (com.mbridge.msdk.config.manager.a). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.mbridge.msdk.config.manager;

import android.content.Context;

import java.util.HashMap;

public class a {
    public static void b(a manager, Context context, String key) {}
    public static void h(com.mbridge.msdk.config.manager.callback.a callback, HashMap values) {}
}
