// Stand-in for the Mintegral SDK (com.mbridge.msdk.config.component.common.util.d). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.mbridge.msdk.config.component.common.util;

public class d {
    public static void c(String a, String b, String c) {}
    public static void d() {}
}
