/*
 * Shows a loaded splash ad by adding a new RelativeLayout to the activity's content view and
 * handing that layout to the splash handler kept in the inherited holder. Loading and the holder
 * come from BaseAdAdapter; this class only adds the display step.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.mbridge.msdk.out.MBSplashHandler;

public final class SplashAdRenderer extends BaseAdAdapter {
    public SplashAdRenderer(MediationAdLoadCallback loadCallback, AdConfiguration adConfiguration) {
        super(loadCallback, adConfiguration);
    }

    @Override
    public final void showAd(Context context) {
        // The cast throws ClassCastException unless the Context passed in is an Activity.
        Activity activity = (Activity) context;
        if (this.holder != null) {
            RelativeLayout layout = new RelativeLayout(activity);
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            View contentView = decorView.findViewById(android.R.id.content);
            ViewGroup contentViewGroup = (ViewGroup)contentView;
            // The layout is added before the handler is checked. A null handler therefore still
            // leaves an empty layout in the content view, and each call to showAd adds one more
            // layout.
            contentViewGroup.addView(layout);
            AdHolder holder = this.holder;
            holder.getClass();
            MBSplashHandler handler = (MBSplashHandler)holder.handler;
            if (handler != null) {
                handler.show(layout);
            }
        }
    }
} // end of class
