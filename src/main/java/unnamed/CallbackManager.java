package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps a service connection: the bound service, whether binding is in progress, and the actions
 * waiting for it (see TaskRunnable kind 26). The process-wide instance also keeps the clone's
 * running services and the handler their events go to.
 */
public final class CallbackManager {
    private static CallbackManager instance;

    public Object service;
    public boolean binding;
    public final ArrayList pending = new ArrayList();
    public ServiceConnectionImpl connection;
    public Object context;
    public Object intent;
    public Object handler;
    public final HashMap runningServices = new HashMap();

    public CallbackManager(Object context, Object intent) {
        this.context = context;
        this.intent = intent;
    }

    public static synchronized CallbackManager getInstance() {
        if (instance == null) {
            instance = new CallbackManager(null, null);
            instance.handler = new Handler(Looper.getMainLooper());
        }
        return instance;
    }
}
