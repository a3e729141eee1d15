package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Two roles: getInstance() is the app's background worker that post() hands tasks to; an instance
 * made with (status, data) is the outcome of one job (e.g. 1 = done with the file path in data,
 * 2 = no space, 3 = failed).
 */
public final class EventBus {
    public static EventBus instance;
    public final int status;
    public final Object data;
    public ExecutorService executor;

    public EventBus(int status, String data) {
        this.status = status;
        this.data = data;
    }

    public static synchronized EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus(0, null);
            instance.executor = Executors.newSingleThreadExecutor();
        }
        return instance;
    }

    /** Runs task on the worker thread, one task after the other. */
    public final void post(Runnable task) {
        executor.execute(task);
    }
}
