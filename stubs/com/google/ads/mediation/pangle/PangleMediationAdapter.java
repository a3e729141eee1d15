// Stand-in for the Google Mobile Ads mediation adapters (com.google.ads.mediation.pangle.PangleMediationAdapter). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.google.ads.mediation.pangle;

public class PangleMediationAdapter {
    public static final String TAG = "PangleMediationAdapter";
}
