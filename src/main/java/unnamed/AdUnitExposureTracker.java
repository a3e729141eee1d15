/*
 * Tracks whether one ad unit is exposed and tells a policy checker when exposure begins or ends.
 * onAdStateChanged feeds each event's visibility into setExposed, which acts only on a real change
 * and only while the checker is enabled for this context.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.zzt;

public final class AdUnitExposureTracker implements AdExposureListener {
    public final Object lock;
    public final Context appContext;
    public final String adUnitId;
    public boolean exposed;

    public AdUnitExposureTracker(Context context, String adUnitId) {
        // Holds the application context when there is one and falls back to the given context when
        // getApplicationContext returns null.
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.adUnitId = adUnitId;
        this.exposed = false;
        this.lock = new Object();
    }

    public final void setExposed(boolean z) {
        if (zzt.zzD().isEnabled(this.appContext)) {
            // The lock makes the compare and update of exposed atomic, so repeated events with the
            // same visibility send nothing.
            synchronized (this.lock) {
                if (this.exposed != z) {
                    this.exposed = z;
                    String str = this.adUnitId;
                    // With an empty ad unit id the flag still changes, but neither begin nor end
                    // is reported.
                    if (!TextUtils.isEmpty(str)) {
                        if (this.exposed) {
                            AdPolicyChecker zzD = zzt.zzD();
                            Context context = this.appContext;
                            if (zzD.isEnabled(context)) {
                                zzD.callMethod(context, str, "beginAdUnitExposure");
                            }
                        } else {
                            AdPolicyChecker zzD2 = zzt.zzD();
                            Context context2 = this.appContext;
                            if (zzD2.isEnabled(context2)) {
                                zzD2.callMethod(context2, str, "endAdUnitExposure");
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onAdStateChanged(AdStateEvent adStateEvent) {
        setExposed(adStateEvent.visible);
    }
}
