// Stand-in for Google Mobile Ads (com.google.android.gms.ads.internal.client.zzay): an internal of the ads SDK. Only the members the app's code calls, under the names it calls them by; no ads SDK runs here.
package com.google.android.gms.ads.internal.client;

public final class zzay {
    private zzay() {}

    public static void zza() {}
}
