package unnamed;

import android.view.View;

import com.welrovex.chaosapp.activity.CPlugSplashActivity;

/**
 * Holds the clone's splash screen while its start waits (the ad before the start, the launch report,
 * the volume restore): the callbacks reach the activity through it. splashView is the splash view
 * shown over the app's own window, if any.
 */
public final class SplashHolder {
    public static View splashView;

    public final CPlugSplashActivity activity;

    public SplashHolder(CPlugSplashActivity activity) {
        this.activity = activity;
    }
}
