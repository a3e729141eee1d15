package unnamed;

import android.os.Handler;

/** Something that takes its messages on a handler (null until it has one). */
public class HandlerHost {
    public Handler handler;

    public static Handler getHandler(HandlerHost host) {
        return host.handler;
    }
}
