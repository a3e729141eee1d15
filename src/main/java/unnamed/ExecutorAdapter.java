/*
 * Adapts a coroutine context to java.util.concurrent.Executor: commands go to the shared
 * sequential dispatcher when dispatch is needed, otherwise they run immediately on the caller's
 * thread.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorAdapter implements Executor {
    public final CoroutineScopeContext context;

    public ExecutorAdapter(CoroutineScopeContext context) {
        this.context = context;
    }

    @Override
    public final void execute(Runnable command) {
        CoroutineScopeContext context = this.context;
        SequentialExecutorTag dispatcher = SequentialExecutorTag.dispatcher;
        // When no dispatch is needed, the command runs synchronously inside execute before it
        // returns.
        if (AppConstants.isDispatchNeeded(context, dispatcher)) {
            AppConstants.dispatch(context, dispatcher, command);
        } else {
            command.run();
        }
    }

    @Override
    public final String toString() {
        return context.toString();
    }
}
