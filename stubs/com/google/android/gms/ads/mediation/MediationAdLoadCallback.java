// Stand-in for Google Mobile Ads (com.google.android.gms.ads.mediation.MediationAdLoadCallback). Only the members the app's code calls. No mediation network is here, so nothing calls these.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoadCallback {
    /** Returns the callback the ad reports its events to. */
    Object onSuccess(Object ad);

    void onFailure(AdError error);
}
