package unnamed;

import android.os.Handler;

/** A load event listener with the handler its events are delivered on. */
public final class DrmEventListenerRef {
    public final Handler handler;
    public final TaskEventListener listener;

    public DrmEventListenerRef(Handler handler, TaskEventListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
