// Stand-in for Google Mobile Ads (com.google.android.gms.internal.consent_sdk.zzbx): an internal of the ads SDK. Only the members the app's code calls, under the names it calls them by; no ads SDK runs here (it is the consent form's web view).
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.webkit.WebView;

import unnamed.WebErrorDispatcher;

public class zzbx extends WebView {
    public static int d;
    public WebErrorDispatcher b;
    public boolean c;

    public zzbx(Context context) { super(context); }

    /** The consent form's web view for the app of client; settings and handler are the form's. */
    public zzbx(unnamed.ConsentClient client, android.os.Handler handler, unnamed.ConsentSettings settings) { super(client.application); }
}
