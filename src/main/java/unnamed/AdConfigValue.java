package unnamed;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/** An executor service that runs its tasks on the wrapped one (the ads code's listener executor). */
public final class AdConfigValue extends AbstractExecutorService implements ListeningExecutorService {
    public final ExecutorService delegate;

    public AdConfigValue(ExecutorService delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }

    /** Runs the task on the wrapped executor; its value or failure completes the result. */
    @Override
    public CreativeData submit(final Callable task) {
        final ResultPromise result = new ResultPromise();
        execute(new Runnable() {
            @Override
            public void run() {
                try {
                    result.complete(task.call());
                } catch (Throwable t) {
                    result.setError(t);
                }
            }
        });
        return result;
    }

    @Override
    public void shutdown() {
        delegate.shutdown();
    }

    @Override
    public List shutdownNow() {
        return delegate.shutdownNow();
    }

    @Override
    public boolean isShutdown() {
        return delegate.isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return delegate.isTerminated();
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return delegate.awaitTermination(timeout, unit);
    }
}
