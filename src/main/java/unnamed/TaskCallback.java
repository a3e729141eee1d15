package unnamed;

import java.util.concurrent.Executor;

/** A callback that runs its work on its own executor. */
public class TaskCallback {
    public final Executor executor;

    public TaskCallback(Executor executor) {
        this.executor = executor;
    }
}
