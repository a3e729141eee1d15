package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks one after another on a background thread. Queued tasks wait in pending; current is
 * the one running. Tasks run only while state is 1.
 */
public final class TaskQueue implements Executor {
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    public Object current;
    public final Object pending = new ArrayDeque();
    public int state = 1;

    @Override
    public void execute(Runnable command) {
        enqueue(command);
    }

    public synchronized void enqueue(Runnable command) {
        ((ArrayDeque) pending).add(new TaskQueueEntry(command));
        if (current == null && state == 1) {
            runNext();
        }
    }

    /** Starts the next pending task, if any. */
    public synchronized void runNext() {
        final TaskQueueEntry next = (TaskQueueEntry) ((ArrayDeque) pending).poll();
        if (next == null) {
            return;
        }
        current = next;
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    next.run();
                } finally {
                    synchronized (TaskQueue.this) {
                        current = null;
                        if (state == 1) {
                            runNext();
                        }
                    }
                }
            }
        });
    }
}
