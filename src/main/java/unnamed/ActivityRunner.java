package unnamed;

import android.app.Activity;

import com.daldato.cloneapp.R;

/** A step run on a screen's main thread: 16 closes the "clone found" tip, 2 shows a network error. */
public final class ActivityRunner implements Runnable {
    public final Activity activity;
    public final byte kind;

    public ActivityRunner(Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 16) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
            return;
        }
        ToastUtil2.show(activity.getString(R.string.network_err));
    }
}
