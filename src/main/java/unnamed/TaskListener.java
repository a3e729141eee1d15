/*
 * Lets the compress screen refresh its list when the queue changes, skipping the refresh once the
 * activity is finishing or destroyed.
 */
package unnamed;

import com.daldato.cloneapp.videotools.VideoCompressActivity;

/**
 * The compress screen listening to the queue.
 */
public final class TaskListener {
    public final VideoCompressActivity activity;

    public TaskListener(VideoCompressActivity activity) {
        this.activity = activity;
    }

    public void onTasksChanged() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.refreshList();
        }
    }
}
