// Stand-in for Google Mobile Ads (com.google.android.gms.ads.internal.util.client.zzf): an internal of the ads SDK. Only the members the app's code calls, under the names it calls them by; no ads SDK runs here.
package com.google.android.gms.ads.internal.util.client;

import android.os.Handler;
import android.os.Looper;

public final class zzf {
    public static final Handler zza = new Handler(Looper.getMainLooper());

    private zzf() {}

    /** The cache key of a URL: the URL itself. */
    public static String zzg(String url) { return url; }
}
