// Stand-in for the AppLovin SDK (com.applovin.sdk.AppLovinPrivacySettings): privacy flags handed to the
// ad network. The stand-in keeps them; no ad network reads them.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    private static Boolean doNotSell;
    private static Boolean userConsent;

    public static void setDoNotSell(boolean value, Context context) { doNotSell = value; }
    public static boolean isDoNotSell(Context context) { return Boolean.TRUE.equals(doNotSell); }
    public static void setHasUserConsent(boolean value, Context context) { userConsent = value; }
    public static boolean hasUserConsent(Context context) { return Boolean.TRUE.equals(userConsent); }
}
