package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import com.welrovex.chaos.plugin.ipc.CServiceFetcherManager;

/**
 * Client of one host service ("chaos.service.*"): fetches its binder from the host's service
 * provider by name and keeps the interface until the binder dies.
 */
public class ServiceConnector<T> {
    public final String serviceName;
    public T service;
    /** Extras a request carries along (e.g. timing marks). */
    public Bundle extras;

    public ServiceConnector(String serviceName) {
        this.serviceName = serviceName;
    }

    /** The service's interface, or null when the host does not hand it out. */
    public T getService() {
        T current = service;
        if (current != null && ((IInterface) current).asBinder().isBinderAlive()) {
            return current;
        }
        IBinder binder = CServiceFetcherManager.getService(serviceName);
        service = binder == null ? null : (T) asInterface(binder);
        return service;
    }

    /**
     * The local object when the service lives in this process, else a proxy made by the Stub of
     * the interface the binder names (its descriptor is the interface's class name).
     */
    public static IInterface asInterface(IBinder binder) {
        try {
            String descriptor = binder.getInterfaceDescriptor();
            IInterface local = binder.queryLocalInterface(descriptor);
            if (local != null) {
                return local;
            }
            Class<?> stub = Class.forName(descriptor + "$Stub");
            return (IInterface) stub.getMethod("asInterface", IBinder.class).invoke(null, binder);
        } catch (Exception e) {
            return null;
        }
    }
}
