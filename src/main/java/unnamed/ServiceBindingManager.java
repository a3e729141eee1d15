package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import java.util.HashMap;

/**
 * Keeps which callback binders are bound to which components, with a count per token. Its
 * handler (BadgeHandler kind 7) makes every change on one thread; the subclass does the binding
 * and tells the callbacks.
 */
public abstract class ServiceBindingManager {
    public final InvalidationCallbackList callbackList = new InvalidationCallbackList(this);
    public final HashMap bindings = new HashMap();
    public final HashMap serviceBinders = new HashMap();
    public final BadgeHandler handler;

    public ServiceBindingManager(Looper looper) {
        this.handler = new BadgeHandler(this, looper, (byte) 7);
    }

    public abstract void dispatch(CallbackEvent event);

    public abstract void bindService(ComponentName component, ServiceBinder binder, Intent intent, IBinder token, int flags, int userId);

    /** Called after the bindings changed. */
    public abstract void updateState();

    public void addBinding(ComponentName component, IInterface callback, IBinder token) {
        AddBindingRequest binding = new AddBindingRequest(component, callback, token);
        handler.obtainMessage(4, binding).sendToTarget();
    }

    public void removeBinding(IInterface callback, IBinder token) {
        UnregisterRequest request = new UnregisterRequest();
        request.callback = callback;
        request.token = token;
        handler.obtainMessage(5, request).sendToTarget();
    }
}
