// Stand-in for the Unity Ads / LevelPlay SDK (com.unity3d.ads.UnityAds). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.unity3d.ads;

public final class UnityAds {
    private UnityAds() {}

    public static void a(IUnityAdsShowListener listener, String placementId, Throwable error) {}
    public static void c(IUnityAdsLoadListener listener, String placementId, Throwable error) {}
}
