package unnamed;

import android.app.Activity;
import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Guards a wait for an activity result: done is set by the first completion (the result or the
 * timeout task, whichever comes first), handler runs timeoutTask, host is the waiting screen.
 */
public final class TimeoutGuard {
    public final AtomicBoolean done = new AtomicBoolean();
    public final Handler handler;
    public final Host host;
    public TimeoutTask timeoutTask;

    /** The screen waiting for the result. */
    public static final class Host {
        public final Activity activity;
        public boolean waiting;

        public Host(Activity activity) {
            this.activity = activity;
        }
    }

    public TimeoutGuard(Handler handler, Host host) {
        this.handler = handler;
        this.host = host;
    }
}
