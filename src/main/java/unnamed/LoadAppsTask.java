package unnamed;

import com.daldato.cloneapp.SelectBeClonedActivity;

/** The picker's load whose result is shown on the main thread (DispatchRunnable4, kind 6). */
public class LoadAppsTask {
    public final SelectBeClonedActivity activity;

    public LoadAppsTask(SelectBeClonedActivity activity) {
        this.activity = activity;
    }
}
