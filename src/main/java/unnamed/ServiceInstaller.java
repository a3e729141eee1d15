package unnamed;

import com.welrovex.chaos.host.provider.ServiceProvider;

/**
 * Singleton client for the installer service.
 */

public final class ServiceInstaller extends ServiceConnector {


    public volatile static ServiceInstaller instance = null;

    public ServiceInstaller(String serviceName) {
        super(serviceName);
    }

    public static ServiceInstaller getInstance() {
        if (instance == null) {
            synchronized (ServiceInstaller.class) {
                if (instance == null) {
                    // reads a ServiceProvider field, which loads that class first
                    int providerState = ServiceProvider.mode;
                    instance = new ServiceInstaller("chaos.service.installer");
                }
            }
        }
        return instance;
    }
}
