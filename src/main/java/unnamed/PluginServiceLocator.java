package unnamed;

import com.welrovex.chaos.host.provider.ServiceProvider;

/** The client of the host's plugin manager service, made on first use. */
public final class PluginServiceLocator {
    public static ServiceConnector instance;

    private PluginServiceLocator() {
    }

    public static synchronized ServiceConnector getInstance() {
        if (instance == null) {
            instance = new ServiceConnector(ServiceProvider.pluginService);
        }
        return instance;
    }
}
