package unnamed;

import android.os.IBinder;
import android.os.IInterface;

import com.welrovex.chaos.host.ICServiceFetcher;
import com.welrovex.chaos.host.provider.ServiceProvider;

/** The fetcher binder of ServiceProvider: looks the host services up in the provider's serviceMap. */
public final class ServiceFetcherBinder extends ICServiceFetcher.Stub {
    private final ServiceProvider provider;

    public ServiceFetcherBinder(ServiceProvider provider) {
        this.provider = provider;
    }

    @Override
    public IBinder getService(String name) {
        java.util.HashMap map = provider.serviceMap;
        Object service = map == null ? null : map.get(name);
        if (service instanceof IBinder) return (IBinder) service;
        if (service instanceof IInterface) return ((IInterface) service).asBinder();
        return null;
    }

    @Override
    public void publishService(String name, IBinder service) {
        if (provider.serviceMap != null && name != null && service != null) provider.serviceMap.put(name, service);
    }

    @Override
    public void removeService(String name) {
        if (provider.serviceMap != null) provider.serviceMap.remove(name);
    }
}
