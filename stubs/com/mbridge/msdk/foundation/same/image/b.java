// Stand-in for the Mintegral SDK (com.mbridge.msdk.foundation.same.image.b). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.mbridge.msdk.foundation.same.image;

import android.content.Context;

public class b {
    public static b a(Context context) { return new b(); }
}
