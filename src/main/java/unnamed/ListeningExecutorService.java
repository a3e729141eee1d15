package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/** The ads code's background executor: submit gives the task's result as a listenable future. */
public interface ListeningExecutorService extends Executor {
    CreativeData submit(Callable task);
}
