package unnamed;

import android.os.Looper;

/** The looper events are delivered on. */
public final class EventLoop {
    public final Looper looper;

    public EventLoop(Looper looper) {
        this.looper = looper;
    }
}
