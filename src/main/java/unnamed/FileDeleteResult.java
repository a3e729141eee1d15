package unnamed;

import com.daldato.cloneapp.videotools.VideoCompressActivity;

/** Runs on the UI thread after a compressed file was deleted; a deleted file reloads the list. */
public final class FileDeleteResult implements Runnable {
    public final VideoCompressActivity activity;
    public final boolean deleted;
    public final byte kind;

    public FileDeleteResult(VideoCompressActivity activity, boolean deleted, byte kind) {
        this.activity = activity;
        this.deleted = deleted;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (deleted && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.reloadFiles();
        }
    }
}
