package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The connection of a CallbackManager: once connected, the service is kept and the actions that
 * waited for it run; a lost connection drops the service.
 */
public final class ServiceConnectionImpl implements ServiceConnection {
    public final CallbackManager manager;
    public final byte kind;

    public ServiceConnectionImpl(CallbackManager manager, byte kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        java.util.ArrayList waiting;
        synchronized (manager.pending) {
            manager.service = service;
            manager.binding = false;
            waiting = new java.util.ArrayList(manager.pending);
            manager.pending.clear();
        }
        for (Object action : waiting) {
            ((Runnable) action).run();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (manager.pending) {
            manager.service = null;
            manager.binding = false;
        }
    }
}
