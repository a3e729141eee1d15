// Stand-in for the Unity Ads / LevelPlay SDK (com.unity3d.mediation.LevelPlayAdError). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.unity3d.mediation;

public class LevelPlayAdError {
}
