// Stand-in for Google Mobile Ads (com.google.android.gms.ads.internal.util.zzb): an internal of the ads SDK. Only the members the app's code calls, under the names it calls them by; no ads SDK runs here.
package com.google.android.gms.ads.internal.util;

import unnamed.CreativeData;

public abstract class zzb {
    public abstract void zza();

    /** Runs zza() on a background thread; there is no result to wait for. */
    public CreativeData zzb() {
        new Thread(this::zza, "AdsTask").start();
        return null;
    }
}
