package unnamed;

import java.util.concurrent.Callable;

/** Runs a callable for its future task and completes the future with the outcome. */
public final class TaskAdapter extends TaskDelegate {
    public final AbstractTaskFuture future;
    public final Callable callable;

    public TaskAdapter(AbstractTaskFuture future, Callable callable) {
        this.future = future;
        this.callable = callable;
    }

    @Override
    protected void runTask() {
        if (future.isDone()) {
            return;
        }
        try {
            future.set(callable.call());
        } catch (Throwable t) {
            future.setException(t);
        }
    }

    @Override
    public String toString() {
        return callable.toString();
    }
}
