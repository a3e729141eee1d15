package unnamed;

import com.daldato.cloneapp.MainActivity;

/** Worker: adds the app to the engine for an existing clone user (its list entry is item). */
public final class AddPluginTask implements Runnable {
    public final MainActivity activity;
    public final ChaosPlugInfo item;
    public final AppCloneInfo info;
    public final boolean independent;
    public final int userId;
    public final int taskId;

    public AddPluginTask(MainActivity activity, ChaosPlugInfo item, AppCloneInfo info, boolean independent, int userId, int taskId) {
        this.activity = activity;
        this.item = item;
        this.info = info;
        this.independent = independent;
        this.userId = userId;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        try {
            info.userId = userId;
            info.independent = independent;
            activity.installPlugin(info, userId, info.appName, new FailureCallback(), taskId);
        } finally {
            activity.decrementPendingInstalls();
        }
    }
}
