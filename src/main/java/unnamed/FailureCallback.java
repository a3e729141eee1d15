package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared result of several installs of one app: the server's answer on the clone log (vd, -1 until
 * it comes) and the user ids whose data waits for that answer.
 */
public final class FailureCallback {
    public final AtomicInteger state = new AtomicInteger(-1);
    public final ArrayList pendingIds = new ArrayList();
    /** The wake lock held for playback, when this is the player's wake lock manager. */
    public Object wakeLock;

    /** Wakes the threads waiting on this object (the change they wait for has been made). */
    public synchronized void signal() {
        notifyAll();
    }
}
