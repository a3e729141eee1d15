// Stand-in for the AppLovin SDK (com.applovin.sdk.AppLovinPrivacySettings): privacy flags handed to the
// ad network. The stand-in keeps them; no ad network reads them.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    private static boolean doNotSell;

    public static void setDoNotSell(boolean value, Context context) { doNotSell = value; }
}
