/*
 * Pairs an Android Handler with a map of pending callbacks; each instance starts with its own
 * empty map.
 */
package unnamed;

import android.os.Handler;

import java.util.HashMap;

public final class HandlerRegistry {
    public final Handler handler;
    public final HashMap pendingCallbacks = new HashMap();

    public HandlerRegistry(Handler handler) {
        this.handler = handler;
    }
}
