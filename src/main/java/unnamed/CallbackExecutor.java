package unnamed;

import java.util.concurrent.Executor;

/** The executor camera availability callbacks are passed on to. */
public interface CallbackExecutor extends Executor {
}
