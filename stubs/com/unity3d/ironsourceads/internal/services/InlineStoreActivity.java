// Stand-in for the Unity Ads / LevelPlay SDK (com.unity3d.ironsourceads.internal.services.InlineStoreActivity). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.unity3d.ironsourceads.internal.services;

import android.app.Activity;

import com.ironsource.D5;

import java.util.Map;

public class InlineStoreActivity extends Activity {
    public static void b(Map params, D5 store) {}
}
