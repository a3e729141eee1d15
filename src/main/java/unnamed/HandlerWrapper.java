package unnamed;

import android.os.Handler;

/** A thread's handler as the player uses it: posts runnables and obtains its messages. */
public final class HandlerWrapper {
    public final Handler handler;

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    public final boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    public final HandlerMessage obtainMessage(int what, int arg1, int arg2) {
        return new HandlerMessage(handler.obtainMessage(what, arg1, arg2));
    }
}
