// Stand-in for the Unity Ads / LevelPlay SDK (com.unity3d.ironsourceads.InitRequest). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.unity3d.ironsourceads;

import java.util.List;

public class InitRequest {
    public final String appKey;
    public final List adFormat;

    public InitRequest(String appKey, List adFormat) {
        this.appKey = appKey;
        this.adFormat = adFormat;
    }
}
