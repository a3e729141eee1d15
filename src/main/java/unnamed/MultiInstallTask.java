package unnamed;

import com.daldato.cloneapp.MainActivity;

import java.util.ArrayList;

/** Worker: installs count clones of one app, one after another, each into its own list entry. */
public final class MultiInstallTask implements Runnable {
    public final MainActivity activity;
    public final int count;
    public final AppCloneInfo info;
    public final ArrayList pendingIds;
    public final String appName;
    public final FailureCallback callback;
    public final int taskId;

    public MultiInstallTask(MainActivity activity, int count, AppCloneInfo info, ArrayList pendingIds, String appName,
                            FailureCallback callback, int taskId) {
        this.activity = activity;
        this.count = count;
        this.info = info;
        this.pendingIds = pendingIds;
        this.appName = appName;
        this.callback = callback;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        try {
            for (int i = 0; i < count && i < pendingIds.size(); i++) {
                activity.installPlugin(info, (Integer) pendingIds.get(i), appName, callback, taskId);
            }
        } finally {
            activity.decrementPendingInstalls();
        }
    }
}
