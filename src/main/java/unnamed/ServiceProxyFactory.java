package unnamed;

import android.os.IBinder;

import com.welrovex.chaos.host.IServiceProxy;

/**
 * Reads the binder a service stub returns: an IServiceProxy that gives the clone's real service
 * binder (getIntf) and its component. asInterface and wrap are the same lookup; null for null.
 */
public final class ServiceProxyFactory {

    private ServiceProxyFactory() {
    }

    public static IServiceProxy asInterface(IBinder binder) {
        return IServiceProxy.Stub.asInterface(binder);
    }

    public static IServiceProxy wrap(IBinder binder) {
        return IServiceProxy.Stub.asInterface(binder);
    }
}
