// Stand-in for the IronSource (LevelPlay) SDK (com.ironsource.s1). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.ironsource;

public final class s1 {
    private s1() {}

    public static final class c {
        public static final a a = new a();

        public static final class a {
            public a a(v1.f duration) { return this; }
            public a a(v1.j code, v1.k message, v1.f duration) { return this; }
            public void a(Object target) {}
        }
    }
}
