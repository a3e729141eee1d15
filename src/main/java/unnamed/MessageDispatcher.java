package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Sends results as messages to a handler on its looper; the handler is made on first use. */
public final class MessageDispatcher {
    public final Looper looper;
    public final Handler.Callback callback;
    public Handler handler;

    public MessageDispatcher(Looper looper, Handler.Callback callback) {
        this.looper = looper;
        this.callback = callback;
    }

    public static void prepare(MessageDispatcher dispatcher) {
        synchronized (dispatcher) {
            if (dispatcher.handler == null && dispatcher.looper != null) {
                dispatcher.handler = new Handler(dispatcher.looper, dispatcher.callback);
            }
        }
    }

    public static Handler getHandler(MessageDispatcher dispatcher) {
        synchronized (dispatcher) {
            return dispatcher.handler;
        }
    }
}
