// Stand-in for Google Mobile Ads (com.google.android.gms.ads.internal.zzg): an internal of the ads SDK. Only the members the app's code calls, under the names it calls them by; no ads SDK runs here.
package com.google.android.gms.ads.internal;

import android.view.View;

public interface zzg {
    void zza(View view);
    void zzb_4();
    void zzc();
}
