// Stand-in for Google Mobile Ads (com.google.android.gms.ads.internal.util.client.zzf): an internal of the ads SDK. Only the members the app's code calls, under the names it calls them by; no ads SDK runs here.
package com.google.android.gms.ads.internal.util.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public final class zzf {
    public static final Handler zza = new Handler(Looper.getMainLooper());

    private zzf() {}

    /** The id this device has as an ads test device: the MD5 of its Android id, upper case. */
    public static String zzF(Context context) {
        String id = context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null) id = "emulator";
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(id.getBytes());
            return String.format(Locale.US, "%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /** The cache key of a URL: the URL itself. */
    public static String zzg(String url) { return url; }
}
