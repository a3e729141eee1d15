// Stand-in for Google Mobile Ads (com.google.android.gms.ads.internal.zzt): an internal of the ads SDK. Only the members the app's code calls, under the names it calls them by; no ads SDK runs here.
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AdContextHolder;
import unnamed.AdPolicyChecker;

public final class zzt {
    private static final Reporter REPORTER = new Reporter();
    private static final CacheKeys CACHE_KEYS = new CacheKeys();
    private static final Tasks TASKS = new Tasks();
    private static final AdContextHolder CONTEXT = new AdContextHolder();
    private static final AdPolicyChecker POLICY = new AdPolicyChecker();

    private zzt() {}

    /** The ads clock: none here. */
    public static Object zzk() { return null; }

    public static Reporter zzh() { return REPORTER; }

    public static void zzb() {}

    public static void zzd() {}

    public static CacheKeys zzc() { return CACHE_KEYS; }

    public static Tasks zzB() { return TASKS; }

    public static AdContextHolder zzg() { return CONTEXT; }

    public static AdPolicyChecker zzD() { return POLICY; }

    /** Reports ads errors; here they go to the Android log. */
    public static final class Reporter {
        private final Settings settings = new Settings();

        public void d(String where, Throwable error) { Log.d("Ads", where, error); }
        public void e(String where, Throwable error) { Log.e("Ads", where, error); }
        public void report(String where, Throwable error) { Log.w("Ads", where, error); }
        public void reportException(String where, Throwable error) { Log.w("Ads", where, error); }
        public Settings g() { return settings; }
    }

    /** The app's ads settings; none were ever fetched. */
    public static final class Settings {
        private final Values values = new Values();

        public Values zzi() { return values; }

        public void zzk(Object callback) {}
    }

    public static final class Values {
        public String e = "";
    }

    public static final class CacheKeys {
        public String zze(Context context, String version) { return context.getPackageName() + ":" + version; }
    }

    public static final class Tasks {
        public final List<Object> a = new CopyOnWriteArrayList<>();
    }
}
