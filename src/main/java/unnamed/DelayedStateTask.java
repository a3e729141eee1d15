package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Something that waits on a handler for a result with a timeout. state: 0 idle, 1 done, 2
 * waiting; when the wait runs out in state 2 the callback hears onTimeout.
 */
public final class DelayedStateTask {
    public interface Callback {
        void onTimeout();
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Callback callback;
    public int state;

    public DelayedStateTask(Callback callback) {
        this.callback = callback;
    }

    /** Starts waiting; the timeout (DispatchRunnable4 kind 11) fires after timeoutMs. */
    public void start(long timeoutMs) {
        handler.removeCallbacksAndMessages(null);
        state = 2;
        handler.postDelayed(new DispatchRunnable4(this, (byte) 11), timeoutMs);
    }
}
