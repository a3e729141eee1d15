// Stand-in for the IronSource (LevelPlay) SDK (com.ironsource.v1). Only the members the app's code calls, under the names it calls them by; no ad network is here, so nothing creates these SDK objects and the calls do nothing.
package com.ironsource;

public final class v1 {
    private v1() {}

    public static class f {
        public final long value;

        public f(long value) { this.value = value; }
    }

    public static class j {
        public final int value;

        public j(int value) { this.value = value; }
    }

    public static class k {
        public final String value;

        public k(String value) { this.value = value; }
    }
}
