/*
 * Releases tasks on disposal and holds a shared lock object, either its own or one supplied by the
 * caller.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadDispatcher implements Disposer {
    public static MainThreadDispatcher INSTANCE;
    public final Object lock;

    @Override
    public void dispose(Object value) {
        ((ReleasableTask) value).release();
    }

    /**
     * Uses a fresh private object as the lock.
     */
    public MainThreadDispatcher() {
        this.lock = new Object();
        new Handler(Looper.getMainLooper(), new SessionHandlerCallback(this, (byte) 2));
    }

    public MainThreadDispatcher(TaskOwner owner, Object lock, long time) {
        this.lock = lock;
    }
}
