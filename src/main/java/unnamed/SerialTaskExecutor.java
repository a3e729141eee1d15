package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs its tasks one after another, in order, on another executor (a drainer, DispatchRunnable4
 * kind 10, takes the queue). state: 1 idle, 2 a drainer is queued, 4 a drainer is running.
 */
public final class SerialTaskExecutor implements Executor {
    public final Executor executor;
    public final ArrayDeque queue = new ArrayDeque();
    public int state = 1;
    public long runCount;

    public SerialTaskExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        synchronized (queue) {
            queue.add(task);
            if (state != 1) {
                return;
            }
            state = 2;
        }
        try {
            executor.execute(new DispatchRunnable4(this, (byte) 10));
        } catch (RuntimeException e) {
            synchronized (queue) {
                state = 1;
                queue.remove(task);
            }
            throw e;
        }
    }
}
