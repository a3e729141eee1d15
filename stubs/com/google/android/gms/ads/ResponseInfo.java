// Stand-in for Google Mobile Ads (com.google.android.gms.ads.ResponseInfo): what an ad response says
// about itself. The stand-in never gets a response, so there is no adapter and no response id.
package com.google.android.gms.ads;

import android.os.Bundle;

public class ResponseInfo {
    public String getResponseId() { return null; }
    public String getMediationAdapterClassName() { return null; }
    public Bundle getResponseExtras() { return new Bundle(); }
}
