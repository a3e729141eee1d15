// Part of the stand-in for Google Mobile Ads: the one place where the stand-in answers a load. No ad
// network is reachable here, so every load ends with a "no fill" error, delivered on the main thread
// as the real SDK delivers its callbacks.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoAds {
    private NoAds() {}

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad config.", AdRequest.ERROR_DOMAIN, null, null);
    }

    /** Calls back with noFill() on the main thread. */
    public static void failLoad(java.util.function.Consumer<LoadAdError> callback) {
        post(() -> callback.accept(noFill()));
    }
}
