// Stand-in for Google Mobile Ads (com.google.android.gms.ads.mediation.NativeAdMapper). Only the members the app's code calls. No mediation network is here, so nothing calls these.
package com.google.android.gms.ads.mediation;

public abstract class NativeAdMapper {
}
