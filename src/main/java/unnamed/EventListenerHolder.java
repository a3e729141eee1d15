package unnamed;

import android.os.Handler;

/** A DRM event listener with the handler its events are delivered on. */
public final class EventListenerHolder {
    public final Handler handler;
    public final DrmEventListener listener;

    public EventListenerHolder(Handler handler, DrmEventListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
