/*
 * Mutable holder pairing a loaded app-open ad with its load time. It has no logic of its own.
 */
package unnamed;

import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenAdHolder {
    public AppOpenAd ad;
    public long loadTime;
}
