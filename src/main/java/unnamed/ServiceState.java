/*
 * Each instance gets its own ErrorLog when it is built, while the listener holder starts null
 * until something assigns it. The two static checks reject a null argument with the same
 * IllegalStateException.
 */
package unnamed;

import android.content.Context;

/** The measurement service's shared state that BackgroundTask's service jobs read: context, log, listener. */
public final class ServiceState {
    public final Context context;
    public final ErrorLog log = new ErrorLog();
    /**
     * The only mutable field, and it is unset until assigned, so any reader has to cope with null.
     */
    public ListenerHolder listenerHolder;

    public ServiceState(Context context) {
        this.context = context;
    }

    public static void checkLog(ErrorLog log) {
        if (log == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkComponent(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
