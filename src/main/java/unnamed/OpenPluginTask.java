package unnamed;

import android.app.Activity;

import com.welrovex.chaosapp.activity.CPlugSplashActivity;

/** Opens a clone (kind 13: after its resource check or update dialog) through the launch splash. */
public final class OpenPluginTask implements Runnable {
    public final Activity activity;
    public final ChaosPlugInfo info;
    public final boolean fromUpdate;
    public final byte kind;

    public OpenPluginTask(Activity activity, ChaosPlugInfo info, boolean fromUpdate, byte kind) {
        this.activity = activity;
        this.info = info;
        this.fromUpdate = fromUpdate;
        this.kind = kind;
    }

    @Override
    public void run() {
        CPlugSplashActivity.launch(activity, info);
    }
}
