// Stand-in for the Unity Ads / LevelPlay SDK (com.unity3d.services.core.properties.SdkProperties). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.unity3d.services.core.properties;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.InitializationListener;

public final class SdkProperties {
    private SdkProperties() {}

    public static void b(IUnityAdsInitializationListener listener, String message) {}
    public static void c(InitializationListener listener, String message) {}
}
