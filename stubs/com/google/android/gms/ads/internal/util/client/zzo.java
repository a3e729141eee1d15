// Stand-in for Google Mobile Ads (com.google.android.gms.ads.internal.util.client.zzo): an internal of the ads SDK. Only the members the app's code calls, under the names it calls them by; no ads SDK runs here (its log lines go to the Android log).
package com.google.android.gms.ads.internal.util.client;

import android.util.Log;

public final class zzo {
    private zzo() {}

    public static void zzd(String message) { Log.d("Ads", message); }
    public static void zzf(String message) { Log.i("Ads", message); }
    public static void zzg(String message, Throwable error) { Log.e("Ads", message, error); }
    public static void zzh(String message) { Log.w("Ads", message); }
    public static void zzi(String message) { Log.v("Ads", message); }
    public static void zzj(String message, Throwable error) { Log.w("Ads", message, error); }
}
