// Stand-in for Google Mobile Ads (com.google.android.gms.ads.internal.client.zzba): an internal of the ads SDK. Only the members the app's code calls, under the names it calls them by; no ads SDK runs here (so flags have no values).
package com.google.android.gms.ads.internal.client;

public final class zzba {
    private static final Flags FLAGS = new Flags();
    private static final Factory FACTORY = new Factory();

    private zzba() {}

    public static Flags zzc() { return FLAGS; }

    public static Factory zzb() { return FACTORY; }

    /** The ads flag values. No flag service is here, so no flag has a value (null). */
    public static final class Flags {
        public Object a(Object flag) { return null; }
        public Object get(Object flag) { return null; }
        public Object getValue(Object flag) { return null; }
        public Object getFlagValue(Object flag) { return null; }
    }

    public static final class Factory {
        public Object a() { return null; }
    }
}
