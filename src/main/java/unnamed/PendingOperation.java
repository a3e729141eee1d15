package unnamed;

import android.os.ConditionVariable;

/** An operation another thread waits on: finish opens it, with the error (if any) recorded first. */
public final class PendingOperation {
    public final ConditionVariable done = new ConditionVariable();
    public volatile Throwable error;
    public volatile boolean finished;

    public void setError(Throwable error) {
        this.error = error;
    }

    public void finish() {
        finished = true;
        done.open();
    }

    /** Waits up to timeoutMs; true once finished. */
    public boolean await(long timeoutMs) {
        return done.block(timeoutMs);
    }
}
