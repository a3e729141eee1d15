// Stand-in for the Mintegral SDK (com.mbridge.msdk.foundation.tools.q0). Only the members the app's code calls; its log lines go to the Android log.
package com.mbridge.msdk.foundation.tools;

import android.util.Log;

public final class q0 {
    private q0() {}

    public static void a(String tag, String message) { Log.d(tag, message); }
    public static void b(String tag, String message) { Log.e(tag, message); }
    public static void b(String tag, String message, Throwable error) { Log.e(tag, message, error); }
}
