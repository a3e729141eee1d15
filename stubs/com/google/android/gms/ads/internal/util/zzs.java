// Stand-in for Google Mobile Ads (com.google.android.gms.ads.internal.util.zzs): an internal of the ads SDK. Only the members the app's code calls, under the names it calls them by; no ads SDK runs here.
package com.google.android.gms.ads.internal.util;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class zzs {
    public static final Handler zza = new Handler(Looper.getMainLooper());

    private zzs() {}

    /** Whether the view is on screen: attached, shown and with a visible part. */
    public static boolean zzab(View view, Context context) {
        return view.isAttachedToWindow() && view.isShown() && view.getGlobalVisibleRect(new Rect());
    }
}
