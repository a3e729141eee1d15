// Stand-in for Google Mobile Ads (com.google.android.gms.ads.internal.util.client.zzs): an internal of the ads SDK. Only the members the app's code calls, under the names it calls them by; no ads SDK runs here.
package com.google.android.gms.ads.internal.util.client;

import android.content.Context;

public final class zzs {
    private zzs() {}

    /** Loads a class from the ads dynamite module; no module is here, so this fails. */
    public static Object zza(Context context, String className, Object creator) throws zzr {
        throw new zzr("No ads dynamite module: " + className);
    }
}
