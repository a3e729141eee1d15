// Stand-in for Google Mobile Ads (com.google.android.gms.ads.ResponseInfo): what an ad response says
// about itself. The app only asks for it; the stand-in never gets a response.
package com.google.android.gms.ads;

public class ResponseInfo {
}
