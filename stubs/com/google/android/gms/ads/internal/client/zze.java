// Stand-in for Google Mobile Ads (com.google.android.gms.ads.internal.client.zze): an internal of the ads SDK, the parcel form of an AdError. Only the members the app's code calls; no ads SDK runs here.
package com.google.android.gms.ads.internal.client;

public class zze {
    public final int zza;
    public final String zzb;
    public final String zzc;

    public zze(int code, String message, String domain) {
        this.zza = code;
        this.zzb = message;
        this.zzc = domain;
    }
}
