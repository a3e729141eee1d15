package unnamed;

import android.os.Handler;

/** Something that takes its messages on a handler (null until it has one). */
public class HandlerHost {
    public Handler handler;

    /** Run before the handler is read; the host gets its handler from its owner, so nothing is made here. */
    public static void prepare(HandlerHost host) {
    }

    public static Handler getHandler(HandlerHost host) {
        return host.handler;
    }
}
