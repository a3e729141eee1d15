// Stand-in for Google Mobile Ads (com.google.android.gms.ads.mediation.rtb.SignalCallbacks). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.google.android.gms.ads.mediation.rtb;

import com.google.android.gms.ads.AdError;

public interface SignalCallbacks {
    void onSuccess(String signal);
    void onFailure(AdError error);
}
