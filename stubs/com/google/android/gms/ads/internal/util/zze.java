// Stand-in for Google Mobile Ads (com.google.android.gms.ads.internal.util.zze): an internal of the ads SDK. Only the members the app's code calls, under the names it calls them by; no ads SDK runs here (its log lines go to the Android log).
package com.google.android.gms.ads.internal.util;

import android.util.Log;

public final class zze {
    public static int zza;

    private zze() {}

    public static void zza(String message) { Log.v("Ads", message); }

    public static void zzb(String message, Throwable error) { Log.v("Ads", message, error); }
}
