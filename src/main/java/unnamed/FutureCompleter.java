package unnamed;

/**
 * Completes one pending result (the completer side of a future). The first completion wins:
 * later calls return false and change nothing. The future and result fields are filled by the
 * code that hands the future out; tag names the operation for debugging.
 */
public final class FutureCompleter {
    public Object tag;
    public Object future;
    public Object result;
    public boolean done;
    public Object value;
    public Throwable error;
    public boolean cancelled;

    public synchronized boolean complete(Object v) {
        if (done) {
            return false;
        }
        done = true;
        value = v;
        notifyAll();
        return true;
    }

    public boolean set(Object v) {
        return complete(v);
    }

    public synchronized boolean setException(Throwable t) {
        if (done) {
            return false;
        }
        done = true;
        error = t;
        notifyAll();
        return true;
    }

    public synchronized boolean setCancelled() {
        if (done) {
            return false;
        }
        done = true;
        cancelled = true;
        notifyAll();
        return true;
    }

    public void fail(Throwable t) {
        setException(t);
    }

    public void onError(Throwable t) {
        setException(t);
    }

    public void onComplete(Object v) {
        complete(v);
    }

    /** Waits for the outcome; a failure is rethrown wrapped, a cancellation yields null. */
    public synchronized Object await() throws InterruptedException {
        while (!done) {
            wait();
        }
        if (error != null) {
            throw new IllegalStateException(error);
        }
        return value;
    }

    @Override
    public String toString() {
        return "Completer(" + tag + ")";
    }
}
