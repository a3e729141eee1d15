// Stand-in for the IronSource (LevelPlay) SDK (com.ironsource.k9). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.ironsource;

import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;

import java.util.ArrayList;
import java.util.List;

public class k9 {
    public final Registry c = new Registry();
    public boolean d;
    public final List e = new ArrayList();

    public void b(String key, LevelPlayImpressionDataListener listener) {}

    public static class Registry {
        public void a(String key, Class type) {}
    }
}
