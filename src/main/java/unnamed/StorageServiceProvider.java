package unnamed;

import com.welrovex.chaos.host.ICPersistentStorage;

/** The client of the engine's persistent storage service ("plug.service.persistent_storage", an ICPersistentStorage). */
public final class StorageServiceProvider extends ServiceHolder<ICPersistentStorage> {
    private static StorageServiceProvider instance;

    private StorageServiceProvider() {
        super("plug.service.persistent_storage");
    }

    public static synchronized StorageServiceProvider getInstance() {
        if (instance == null) {
            instance = new StorageServiceProvider();
        }
        return instance;
    }
}
