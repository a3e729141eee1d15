package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The process-wide load state and the callbacks waiting for it. The callbacks are guarded by the
 * read-write lock; they run when the state is set to succeeded.
 */
public final class InitRegistry {
    public static final int LOAD_STATE_LOADING = 0;
    public static final int LOAD_STATE_SUCCEEDED = 1;
    public static final int LOAD_STATE_FAILED = 2;
    public static volatile InitRegistry instance;

    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final HashSet initCallbacks = new HashSet();
    public int state = LOAD_STATE_LOADING;

    public static InitRegistry get() {
        InitRegistry registry = instance;
        if (registry == null) {
            synchronized (InitRegistry.class) {
                registry = instance;
                if (registry == null) {
                    registry = new InitRegistry();
                    instance = registry;
                }
            }
        }
        return registry;
    }

    public int loadState() {
        lock.readLock().lock();
        try {
            return state;
        } finally {
            lock.readLock().unlock();
        }
    }

    public void register(InitCallback callback) {
        Preconditions3.checkNotNull(callback, "initCallback cannot be null");
        lock.writeLock().lock();
        try {
            if (state != LOAD_STATE_SUCCEEDED && state != LOAD_STATE_FAILED) {
                initCallbacks.add(callback);
                return;
            }
        } finally {
            lock.writeLock().unlock();
        }
        callback.run();
    }

    /** Sets the state; a final state runs and forgets every waiting callback. */
    public void setState(int newState) {
        ArrayList waiting = new ArrayList();
        lock.writeLock().lock();
        try {
            state = newState;
            if (newState != LOAD_STATE_LOADING) {
                waiting.addAll(initCallbacks);
                initCallbacks.clear();
            }
        } finally {
            lock.writeLock().unlock();
        }
        for (Object callback : waiting) {
            ((InitCallback) callback).run();
        }
    }
}
