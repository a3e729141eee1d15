// Stand-in for Google Mobile Ads (com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel): what a
// full-screen ad overlay shows. The app's code only passes it on; no overlay is ever opened here.
package com.google.android.gms.ads.internal.overlay;

public final class AdOverlayInfoParcel {
}
