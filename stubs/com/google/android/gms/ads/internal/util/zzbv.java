// Stand-in for Google Mobile Ads (com.google.android.gms.ads.internal.util.zzbv): an internal of the ads SDK. Only the members the app's code calls, under the names it calls them by; no ads SDK runs here.
package com.google.android.gms.ads.internal.util;

public class zzbv {
    /** The handler told of control events; none are sent here. */
    public Object handler;

    public void zzb(Object handler) {
        this.handler = handler;
    }
}
