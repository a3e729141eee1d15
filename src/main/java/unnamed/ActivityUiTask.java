package unnamed;

import android.app.Activity;

/**
 * A step run on an activity's UI thread, chosen by kind. Kind 1: the activity's state changed
 * behind it (a setting switched, the activity came back to the front): its options menu is
 * rebuilt so it shows the current state.
 */
public final class ActivityUiTask implements Runnable {
    public final Activity activity;
    public final byte kind;

    public ActivityUiTask(Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            if (!activity.isFinishing()) {
                activity.invalidateOptionsMenu();
            }
        }
    }
}
