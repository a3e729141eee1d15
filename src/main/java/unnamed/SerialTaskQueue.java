package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * Tasks run one after another on an executor: the first task of an idle queue starts a worker
 * (TaskRunnable kind 12) that drains the queue; a worker that finds the queue empty ends.
 */
public final class SerialTaskQueue {
    public static final AtomicIntegerFieldUpdater<SerialTaskQueue> runningWorkers = AtomicIntegerFieldUpdater.newUpdater(SerialTaskQueue.class, "workers");

    public final Executor executor;
    public final Object lock = new Object();
    public volatile int workers;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

    public SerialTaskQueue(Executor executor) {
        this.executor = executor;
    }

    public void execute(Runnable task) {
        synchronized (lock) {
            if (workers > 0) {
                tasks.add(task);
                return;
            }
            runningWorkers.incrementAndGet(this);
        }
        executor.execute(new TaskRunnable(task, this, (byte) 12));
    }

    /** The next task, or null when the queue is empty (the worker asking then ends). */
    public Runnable poll() {
        synchronized (lock) {
            Runnable next = tasks.poll();
            if (next == null) {
                runningWorkers.decrementAndGet(this);
            }
            return next;
        }
    }
}
