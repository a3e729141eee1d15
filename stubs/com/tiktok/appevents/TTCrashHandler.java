// Stand-in for the TikTok events SDK (com.tiktok.appevents.TTCrashHandler). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.tiktok.appevents;

public class TTCrashHandler {
    public static void initCrashReporter() {}
    public static void persistToFile() {}
}
