// Stand-in for Google Mobile Ads (com.google.android.gms.ads.internal.overlay.zzn): an internal of the ads SDK. Only the members the app's code calls, under the names it calls them by; no ads SDK runs here.
package com.google.android.gms.ads.internal.overlay;

import android.content.Context;

public final class zzn {
    private zzn() {}

    /** No ad overlay can be opened here. */
    public static void zza(Context context, AdOverlayInfoParcel info, boolean first, Object listener) {}
}
