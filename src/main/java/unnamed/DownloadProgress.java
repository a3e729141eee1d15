package unnamed;

import android.os.Handler;

/**
 * Reports a game download's percent to the install listener of a BackgroundTask job 1 (handler in
 * its third slot, listener in its fourth), once per changed percent.
 */
public final class DownloadProgress {
    public final BackgroundTask task;
    public final String id;
    public final byte kind;
    private int lastPercent = -1;

    public DownloadProgress(BackgroundTask task, String id, byte kind) {
        this.task = task;
        this.id = id;
        this.kind = kind;
    }

    public void onProgress(long done, long total) {
        if (total <= 0) {
            return;
        }
        int percent = (int) (done * 100 / total);
        if (percent != lastPercent) {
            lastPercent = percent;
            ((Handler) task.thirdArg).post(new InstallDoneTask(task.fourthArg, id, "下载中 " + percent + "%", (byte) 2));
        }
    }
}
