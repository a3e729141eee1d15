package unnamed;

/** One task waiting in a TaskQueue. */
public final class TaskQueueEntry implements Runnable {
    public final Runnable task;

    public TaskQueueEntry(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
