package unnamed;

import java.util.ArrayList;

/**
 * A queue of HttpTaskRunner (okhttp's concurrent TaskQueue): its tasks run one at a time, in due-time
 * order. Callers hold the runner's monitor.
 */
public final class HttpTaskQueue {
    public final HttpTaskRunner taskRunner;
    public final String name;
    public boolean shutdown;
    /** The task running now, or null. */
    public QueuedTask activeTask;
    /** Pending tasks, earliest due first. */
    public final ArrayList futureTasks = new ArrayList();
    /** Set when the active task was cancelled while it ran, so it is not run again. */
    public boolean cancelFlag;

    public HttpTaskQueue(HttpTaskRunner taskRunner, String name) {
        this.taskRunner = taskRunner;
        this.name = name;
    }

    /**
     * Puts the task in line to run delayNanos from now. A task already waiting is moved only when
     * that makes it earlier. True when it became the first in line.
     */
    public boolean reschedule(QueuedTask task, long delayNanos, boolean recurrence) {
        task.queue = this;
        long now = System.nanoTime();
        long executeAt = now + delayNanos;
        int existing = futureTasks.indexOf(task);
        if (existing != -1) {
            if (task.scheduledAt <= executeAt) {
                return false;
            }
            futureTasks.remove(existing);
        }
        task.scheduledAt = executeAt;
        int insertAt = futureTasks.size();
        for (int i = 0; i < futureTasks.size(); i++) {
            if (((QueuedTask) futureTasks.get(i)).scheduledAt - now > delayNanos) {
                insertAt = i;
                break;
            }
        }
        futureTasks.add(insertAt, task);
        return insertAt == 0;
    }

    /** Drops every pending task and marks the running one cancelled. True if any was dropped. */
    public boolean cancelAll() {
        if (activeTask != null) {
            cancelFlag = true;
        }
        boolean dropped = !futureTasks.isEmpty();
        futureTasks.clear();
        return dropped;
    }

    @Override
    public String toString() {
        return name;
    }
}
