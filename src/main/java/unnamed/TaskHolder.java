package unnamed;

/**
 * A task that delivers to a target. mutex guards its delivery; condition lets waiters know that a
 * delivery is pending.
 */
public abstract class TaskHolder {
    /** Wakes whoever waits for a pending delivery. */
    public static final class Condition {
        public boolean pending;

        public synchronized void notifyPending() {
            pending = true;
            notifyAll();
        }
    }

    public final Object mutex = new Object();
    public final Condition condition = new Condition();

    public abstract void deliver(Object target, int code) throws Exception;
}
