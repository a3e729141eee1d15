package unnamed;

import java.util.concurrent.locks.ReentrantLock;

/** A lock shared by the writers of one cache key, with the number of writers holding it. */
public final class LockedCounter {
    public final ReentrantLock lock = new ReentrantLock();
    public int count;
}
