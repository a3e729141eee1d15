// Stand-in for the IronSource (LevelPlay) SDK (com.ironsource.R9). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.ironsource;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class R9 {
    public boolean m;
    public zg k;
    public w5 j;
    public Object f;
    public o2 l;
    public Factory g;
    public Listener c;

    public interface Factory {
        Object a(da instance, o2 tracker);
    }

    public interface Listener {
        void a(Object loadedAd);
        void a(IronSourceError error);
    }
}
