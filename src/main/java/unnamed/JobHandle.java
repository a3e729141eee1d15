package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * A coroutine's job: it runs in its parent's context and ends with a result (or a failure) once.
 * Subclasses say what happens when the result arrives (afterResume on the caller's thread,
 * afterCompletion when it completes from elsewhere).
 */
public abstract class JobHandle implements kotlin.coroutines.Continuation {
    public final CoroutineContext parentContext;
    public final boolean active;
    /** null while running, then the result (a Throwable for a failure). */
    public volatile Object state;
    public volatile boolean completed;

    public JobHandle(CoroutineContext parentContext, boolean active) {
        this.parentContext = parentContext;
        this.active = active;
    }

    @Override
    public CoroutineContext getContext() {
        return parentContext;
    }

    /** Whether its result is passed on through the interceptor (a dispatcher) of its context. */
    public boolean shouldIntercept() {
        return false;
    }

    public void afterCompletion(Object result) {
    }

    public void afterResume(Object result) {
        afterCompletion(result);
    }

    public Object getState() {
        return state;
    }

    public boolean isCompleted() {
        return completed;
    }

    /** The job ends with result; a second result is ignored. */
    @Override
    public void resumeWith(Object result) {
        synchronized (this) {
            if (completed) {
                return;
            }
            state = result;
            completed = true;
        }
        afterResume(result);
    }

    /** A child failed with cause: the job fails with it too. True when it was still running. */
    public boolean cancelChild(Throwable cause) {
        synchronized (this) {
            if (completed) {
                return false;
            }
            state = cause;
            completed = true;
        }
        afterCompletion(cause);
        return true;
    }

    /** Completes with result (a FailedResult for a failure) from the caller's side; done already: ignored. */
    public void completeWith(Object result) {
        synchronized (this) {
            if (completed) {
                return;
            }
            state = result;
            completed = true;
        }
    }

    /**
     * Proposes the final state after an undispatched start. Without children to wait for, the
     * proposal becomes the state; if the job already ended, its own state is returned.
     */
    public Object makeCompletingOnce(Object proposed) {
        synchronized (this) {
            if (!completed) {
                state = proposed;
                completed = true;
            }
            return state;
        }
    }

    /** Hook after an undispatched completion (nothing to restore here). */
    public void afterUndispatchedCompletion() {
    }
}
