package unnamed;

import android.content.Context;

/** The measurement service's shared state that BackgroundTask's service jobs read: context, log, listener. */
public final class ServiceState {
    public final Context context;
    public final ErrorLog log = new ErrorLog();
    public ListenerHolder listenerHolder;
    /** The worker the service's network jobs run on and post their results to. */
    public WorkerScheduler scheduler;

    /** The connection to the measurement service. */
    public ServiceHolder serviceHolder;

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

    public ServiceHolder getServiceHolder() {
        checkComponent(serviceHolder);
        return serviceHolder;
    }
}
