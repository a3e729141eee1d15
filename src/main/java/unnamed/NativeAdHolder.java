/*
 * load requests one native ad with an empty AdRequest and keeps the NativeAd that is delivered in
 * nativeAd.
 */
package unnamed;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

/** The native ad of an edit screen; it stays empty unless the ad network fills it. */
public final class NativeAdHolder {
    public final Activity activity;
    public NativeAd nativeAd;

    public NativeAdHolder(Activity activity) {
        this.activity = activity;
    }

    public void load(FrameLayout container) {
        new AdLoader.Builder(activity, "native")
                .forNativeAd(ad -> {
                    // An ad that arrives after the activity has started finishing is destroyed at
                    // once, so it is not kept past the screen.
                    if (activity.isFinishing()) {
                        ad.destroy();
                        return;
                    }
                    nativeAd = ad;
                })
                .withAdListener(new AdListener() {
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}
