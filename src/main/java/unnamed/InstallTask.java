package unnamed;

import com.daldato.cloneapp.MainActivity;

/** Worker: installs one clone of the app into the engine (its list entry is pendingId). */
public final class InstallTask implements Runnable {
    public final MainActivity activity;
    public final AppCloneInfo info;
    public final int pendingId;
    public final String appName;
    public final int taskId;

    public InstallTask(MainActivity activity, AppCloneInfo info, int pendingId, String appName, int taskId) {
        this.activity = activity;
        this.info = info;
        this.pendingId = pendingId;
        this.appName = appName;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        try {
            activity.installPlugin(info, pendingId, appName, new FailureCallback(), taskId);
        } finally {
            activity.decrementPendingInstalls();
        }
    }
}
