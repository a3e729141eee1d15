package unnamed;

import com.daldato.cloneapp.SelectBeClonedActivity;

/**
 * The app picker's loads: 0 (main thread) fills the hot list and goes on to the installed apps;
 * 1 (worker) reads the installed apps and shows them.
 */
public final class LoadTask extends LoadAppsTask implements Runnable {
    public final byte kind;

    public LoadTask(SelectBeClonedActivity activity, byte kind) {
        super(activity);
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            // The hot-apps request of the original is lost (its address is not in the code): the
            // hot list stays empty and the installed apps load.
            activity.needsRefresh = false;
            activity.onHotAppsLoaded(new org.json.JSONObject());
            return;
        }
        MultiTypeHolder.getInstance().getCameraIds(activity);
        activity.runOnUiThread(new DispatchRunnable4(this, (byte) 6));
    }
}
