package unnamed;

/**
 * Queue events. 0 (worker): progress of every task is recomputed from its finished segments and
 * the listeners are told. 1 (main thread): every listener redraws.
 */
public final class NotifyRunnable implements Runnable {
    public final VideoCompressionManager manager;
    public final byte kind;

    public NotifyRunnable(VideoCompressionManager manager, byte kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            for (Object o : manager.snapshotTasks()) {
                CompressTask task = (CompressTask) o;
                if (task.state != 1) {
                    task.progress = VideoCompressionManager.computeProgress(task);
                }
            }
            manager.scheduleNotify();
            return;
        }
        for (TaskListener listener : manager.getListeners()) {
            listener.onTasksChanged();
        }
    }
}
