package unnamed;

import java.util.concurrent.ExecutorService;

/** Runs requests on its executors, and is told events by number. */
public abstract class Dispatcher {
    /** The executors requests run on. */
    public static final class Pool {
        private ExecutorService executor;

        public synchronized ExecutorService executor() {
            if (executor == null) {
                executor = java.util.concurrent.Executors.newCachedThreadPool();
            }
            return executor;
        }
    }

    public final Pool executors = new Pool();

    public abstract void dispatch(int event);
}
