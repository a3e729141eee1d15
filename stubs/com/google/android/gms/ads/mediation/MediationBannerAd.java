// Stand-in for Google Mobile Ads (com.google.android.gms.ads.mediation.MediationBannerAd). Only the members the app's code calls. No mediation network is here, so nothing calls these.
package com.google.android.gms.ads.mediation;

import android.view.View;

public interface MediationBannerAd {
    View getView();
}
