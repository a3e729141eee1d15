// Stand-in for the Pangle (ByteDance) SDK (com.bytedance.sdk.openadsdk.fpz.rz). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.bytedance.sdk.openadsdk.fpz;

public final class rz {
    private rz() {}

    /** Reports an error with the SDK's hidden message strings; nothing is decoded or sent here. */
    public static void kgy(Throwable error, String tag, String message, String extra, int code) {}
}
