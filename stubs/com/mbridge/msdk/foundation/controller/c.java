// Stand-in for the Mintegral SDK (com.mbridge.msdk.foundation.controller.c). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.mbridge.msdk.foundation.controller;

import android.content.Context;

public class c {
    private static final c INSTANCE = new c();
    private Context context;
    private String appId;

    public static c n() { return INSTANCE; }

    public Context d() { return context; }

    public String b() { return appId; }
}
