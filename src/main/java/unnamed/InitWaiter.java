package unnamed;

import android.os.ConditionVariable;

/** Lets callers wait until an initialization session is over (its readyLock opens). */
public final class InitWaiter {
    public final Session session = new Session();

    /** An initialization run: readyLock opens once it completes or fails. */
    public static final class Session {
        public final ConditionVariable readyLock = new ConditionVariable();
    }

    /** Blocks until the session is over. */
    public void await() {
        session.readyLock.block();
    }
}
