// Stand-in for the IronSource (LevelPlay) SDK (com.ironsource.Xe). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.ironsource;

import android.content.Context;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class Xe {
    public static final Xe a = new Xe();

    /** No ad network to start: the init listener hears that the SDK could not start. */
    public void c(Context context, Qe request, ha$b callback) {
        if (callback.listener != null) callback.listener.onInitFailed(new IronSourceError(510, "No ad network is available."));
    }
}
