// Stand-in for the IronSource (LevelPlay) SDK (com.ironsource.ha$b). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.ironsource;

import android.content.Context;

import com.unity3d.ironsourceads.InitListener;
import com.ironsource.mediationsdk.logger.IronSourceError;

public class ha$b {
    public final Context context;
    public final w5 tracker;
    public final InitListener listener;

    public ha$b(Context context, w5 tracker, InitListener listener) {
        this.context = context;
        this.tracker = tracker;
        this.listener = listener;
    }

    /** No SDK here to name the error: it stays unknown (code 0). */
    public IronSourceError a(Je error) { return new IronSourceError(0, String.valueOf(error)); }

    public Object a(Object adFormat) { return adFormat; }
}
