package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future completed once from outside, with a value or a failure (its several names come from
 * the code that uses it: complete/resolve/setResult/zzc, reject/setError/setFailure/zzd).
 * Listeners run on their executors when it completes, or at once when added after.
 */
public class ResultPromise implements CreativeData {
    private final ArrayList listeners = new ArrayList();
    private boolean done;
    private boolean cancelled;
    private Object value;
    private Throwable error;

    public ResultPromise() {
    }

    /** A promise already completed with a snapshot of the given providers, in their order. */
    public ResultPromise(LinkedHashMap providers) {
        complete(Collections.unmodifiableMap(new LinkedHashMap(providers)));
    }

    public boolean complete(Object result) {
        ArrayList toRun;
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            value = result;
            notifyAll();
            toRun = new ArrayList(listeners);
            listeners.clear();
        }
        runAll(toRun);
        return true;
    }

    public boolean setError(Throwable failure) {
        ArrayList toRun;
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            error = failure;
            notifyAll();
            toRun = new ArrayList(listeners);
            listeners.clear();
        }
        runAll(toRun);
        return true;
    }

    public boolean resolve(Object result) {
        return complete(result);
    }

    public boolean setResult(Object result) {
        return complete(result);
    }

    public boolean zzc(Object result) {
        return complete(result);
    }

    public boolean reject(Throwable failure) {
        return setError(failure);
    }

    public boolean setFailure(Throwable failure) {
        return setError(failure);
    }

    public boolean zzd(Throwable failure) {
        return setError(failure);
    }

    private static void runAll(ArrayList toRun) {
        for (Object item : toRun) {
            Object[] entry = (Object[]) item;
            ((Executor) entry[1]).execute((Runnable) entry[0]);
        }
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
    public boolean cancel(boolean mayInterruptIfRunning) {
        ArrayList toRun;
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            cancelled = true;
            notifyAll();
            toRun = new ArrayList(listeners);
            listeners.clear();
        }
        runAll(toRun);
        return true;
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
            throw new CancellationException();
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
}
