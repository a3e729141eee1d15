/*
 * Static registry that maps service name strings to ChaosServiceFetcher instances, each with its
 * own byte kind from 0 to 11. The handler table is filled once when the class initializes;
 * servicesByName starts empty here.
 */
package unnamed;

import com.welrovex.chaos.host.provider.ServiceProvider;

import java.util.HashMap;

public abstract class ServiceRegistry {
    public static final HashMap servicesByName = new HashMap();
    public static final HashMap serviceHandlers = new HashMap();

    static {
        int defaultFlag = ServiceProvider.defaultFlag;
        // Lookups must use these exact keys, spellings included. Each key gets a distinct kind,
        // and putting the same key twice would replace the earlier fetcher.
        serviceHandlers.put("chaos.service.package", new ChaosServiceFetcher((byte) 3));
        serviceHandlers.put("chaos.service.activity", new ChaosServiceFetcher((byte) 4));
        serviceHandlers.put("chaos.service.notification", new ChaosServiceFetcher((byte) 5));
        serviceHandlers.put("chaos.service.installer", new ChaosServiceFetcher((byte) 6));
        serviceHandlers.put("chaos.service.job", new ChaosServiceFetcher((byte) 7));
        serviceHandlers.put("chaos.service.account", new ChaosServiceFetcher((byte) 8));
        serviceHandlers.put("chaos.service.content", new ChaosServiceFetcher((byte) 9));
        serviceHandlers.put("plug.service.persistent_storage", new ChaosServiceFetcher((byte) 10));
        serviceHandlers.put("chaos.service.download", new ChaosServiceFetcher((byte) 11));
        serviceHandlers.put("chaos.service.plugin", new ChaosServiceFetcher((byte) 0));
        serviceHandlers.put("chaos.service.device", new ChaosServiceFetcher((byte) 1));
        serviceHandlers.put("chaos.service.thridapp_lock", new ChaosServiceFetcher((byte) 2));
    }
}
