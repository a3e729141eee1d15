// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MediaContent, here beside NativeAd): the media of a native ad.
package com.google.android.gms.ads.nativead;

public interface MediaContent {
}
