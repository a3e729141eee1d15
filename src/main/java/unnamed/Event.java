package unnamed;

import android.os.Handler;

/** A coroutine dispatcher that runs its work on an Android Handler's thread. */
public final class Event {
    public final Handler handler;

    public Event(Handler handler) {
        this.handler = handler;
    }
}
