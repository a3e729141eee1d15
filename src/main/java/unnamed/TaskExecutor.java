package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks. Kind 2 runs each task at once on the calling thread; any other kind hands it to a
 * shared pool of background threads (getInstance is such an executor).
 */
public final class TaskExecutor implements Executor {
    private static final ExecutorService pool = Executors.newCachedThreadPool();
    private static TaskExecutor instance;
    public final byte kind;

    public TaskExecutor(byte kind) {
        this.kind = kind;
    }

    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor((byte) 0);
        }
        return instance;
    }

    @Override
    public void execute(Runnable command) {
        if (kind == 2) {
            command.run();
        } else {
            pool.execute(command);
        }
    }
}
