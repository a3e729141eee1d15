// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MobileAds): SDK start-up and settings.
// There is no ad network behind it: initialization completes with no adapter ready, every ad load
// fails with "no fill" through the callback the caller passes (see NoAds).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static float appVolume = 1f;

    public static void initialize(Context context) {
        initialize(context, null);
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            NoAds.post(() -> listener.onInitializationComplete(new InitializationStatus()));
        }
    }

    public static void setAppVolume(float volume) {
        if (volume < 0f || volume > 1f) throw new IllegalArgumentException("The app volume must be a value between 0 and 1 inclusive.");
        appVolume = volume;
    }
}
