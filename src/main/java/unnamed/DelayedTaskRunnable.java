package unnamed;

/**
 * Kind 20: a failed download the user tapped again, restarted by the download manager once the
 * retry delay has passed (its status was already set back to downloading).
 */
public final class DelayedTaskRunnable implements Runnable {
    public final VideoDownloadManager manager;
    public final DownloadItem task;
    public final boolean flag;
    public final byte kind;

    public DelayedTaskRunnable(VideoDownloadManager manager, DownloadItem task, boolean flag, byte kind) {
        this.manager = manager;
        this.task = task;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public final void run() {
        manager.startTask(task);
    }
}
