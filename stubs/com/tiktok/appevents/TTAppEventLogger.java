// Stand-in for the TikTok events SDK (com.tiktok.appevents.TTAppEventLogger). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.tiktok.appevents;

import org.json.JSONObject;

import java.util.List;

public class TTAppEventLogger {
    public enum FlushReason { THRESHOLD, TIMER, START_UP, FORCE_FLUSH, IDENTIFY, LOGOUT }

    public static void f(String event, JSONObject properties, JSONObject meta) {}
    public static void d() {}
    public static void i(TTAppEventLogger logger, FlushReason reason) {}
    public static void k(TTAppEventLogger logger, List events, boolean flush) {}
}
