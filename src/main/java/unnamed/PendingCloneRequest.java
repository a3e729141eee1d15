package unnamed;

import com.daldato.cloneapp.MainActivity;

/**
 * What a finished clone request needs to update the main list: the screen, the app cloned, the
 * clone's pending user id, the task to bring forward (-1 for none) and whether to toast.
 */
public final class PendingCloneRequest {
    public final MainActivity activity;
    public final AppCloneInfo appInfo;
    public final int cloneId;
    public final int taskId;
    public final boolean showToast;

    public PendingCloneRequest(MainActivity activity, AppCloneInfo appInfo, int cloneId, int taskId, boolean showToast) {
        this.activity = activity;
        this.appInfo = appInfo;
        this.cloneId = cloneId;
        this.taskId = taskId;
        this.showToast = showToast;
    }
}
