/*
 * Splash ad adapter that shows a loaded splash inside a new RelativeLayout added on top of the
 * activity's content view. showAd casts its context to Activity, so any other context type fails
 * with ClassCastException. It does nothing when adHolder is null, and it calls show only when the
 * holder's splash handler is set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.mbridge.msdk.out.MBSplashHandler;

public final class SplashAd extends BaseAdAdapter {
    public String placementId;

    @Override
    public final void showAd(Context context) {
        Activity activity = (Activity) context;
        if (this.adHolder != null) {
            // The layout is attached before the handler is checked, so a null handler still leaves
            // an empty layout in the content view.
            RelativeLayout relativeLayout = new RelativeLayout(activity);
            ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)).addView(relativeLayout);
            AdHolder adHolder = this.adHolder;
            String placement = this.placementId;
            // These getClass calls throw NullPointerException if the holder or placementId is
            // null, before the handler is read.
            adHolder.getClass();
            placement.getClass();
            MBSplashHandler splashHandler = (MBSplashHandler) adHolder.handler;
            if (splashHandler != null) {
                splashHandler.show(relativeLayout, placement);
            }
        }
    }

    public SplashAd(MediationAdLoadCallback mediationAdLoadCallback, AdConfiguration adConfiguration) {
        super(mediationAdLoadCallback, adConfiguration);
    }
}
