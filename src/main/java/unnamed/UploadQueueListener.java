package unnamed;

import com.daldato.cloneapp.MainActivity;

/**
 * Listener of the APK upload queue (ApkUploadQueue). kind 0: the upload list dialog (target is its
 * CompressFileViews) redraws its list. kind 1: the main screen (target is MainActivity) shows or
 * hides its upload icon. Both are called on the main thread.
 */
public final class UploadQueueListener {
    public final byte kind;
    public final Object target;

    public UploadQueueListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /** The queue changed: a row was added, removed, or moved on. */
    public void onTasksChanged() {
        switch (kind) {
            case 0:
                ((CompressFileViews) target).refresh();
                return;
            case 1: {
                MainActivity activity = (MainActivity) target;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.updateUploadIcon();
                }
                return;
            }
            default:
        }
    }

    /** The row known by key reached state (2 completed, 3 failed). */
    public void onStateChanged(String key, int state) {
        onTasksChanged();
    }
}
