package unnamed;

/** Tells the queue's listeners, on its handler's thread, that a task finished (or failed). */
public final class TaskFinishedNotifier implements Runnable {
    public final DownloadQueue queue;
    public final DownloadTask task;
    public final boolean success;

    public TaskFinishedNotifier(DownloadQueue queue, DownloadTask task, boolean success) {
        this.queue = queue;
        this.task = task;
        this.success = success;
    }

    @Override
    public void run() {
        // The listeners read the task's new state (progress 100, or state 3 or 4).
        queue.notifyListeners();
    }
}
