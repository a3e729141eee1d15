package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A listenable future completed once by set, setException or cancel. onDone runs once after
 * completion (a cancel with interruption is seen there through wasInterrupted), then the listeners
 * run on their executors.
 */
public abstract class AbstractTaskFuture implements CreativeData {
    private final ArrayList listeners = new ArrayList();
    private boolean done;
    private boolean cancelled;
    private boolean interrupted;
    private Object value;
    private Throwable error;

    /** Called once, after the future completed and before its listeners run. */
    public void onDone() {
    }

    public final synchronized boolean wasInterrupted() {
        return interrupted;
    }

    /** What the future waits for, for toString; null when nothing is known. */
    public String describePending() {
        return null;
    }

    private boolean finish(Object result, Throwable failure, boolean cancel, boolean interrupt) {
        ArrayList toRun;
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            value = result;
            error = failure;
            cancelled = cancel;
            interrupted = interrupt;
            notifyAll();
            toRun = new ArrayList(listeners);
            listeners.clear();
        }
        onDone();
        for (Object item : toRun) {
            Object[] entry = (Object[]) item;
            ((Executor) entry[1]).execute((Runnable) entry[0]);
        }
        return true;
    }

    public boolean set(Object result) {
        return finish(result, null, false, false);
    }

    public boolean setException(Throwable failure) {
        return finish(null, failure, false, false);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return finish(null, null, true, mayInterruptIfRunning);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            if (!done) {
                listeners.add(new Object[]{listener, executor});
                return;
            }
        }
        executor.execute(listener);
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    private Object outcome() throws ExecutionException {
        if (cancelled) {
            throw new CancellationException("Task was cancelled.");
        }
        if (error != null) {
            throw new ExecutionException(error);
        }
        return value;
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (!done) {
            wait();
        }
        return outcome();
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        while (!done) {
            long left = deadline - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return outcome();
    }

    @Override
    public String toString() {
        String state;
        synchronized (this) {
            state = !done ? "PENDING" : cancelled ? "CANCELLED" : error != null ? "FAILURE, cause=[" + error + "]" : "SUCCESS, result=[" + value + "]";
        }
        String pending = done ? null : describePending();
        return super.toString() + "[status=" + state + (pending != null ? ", info=[" + pending + "]" : "") + "]";
    }
}
