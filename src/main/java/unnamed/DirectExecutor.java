/*
 * Runs each submitted Runnable at once on the calling thread; getClass() makes a null command
 * throw NullPointerException before anything runs.
 */
package unnamed;

import java.util.concurrent.Executor;

public enum DirectExecutor implements Executor {
    INSTANCE;

    @Override
    public final void execute(Runnable command) {
        command.getClass();
        command.run();
    }

    @Override
    public final String toString() {
        return "DirectExecutor";
    }
}
