package unnamed;

import com.welrovex.chaos.os.CRuntime;

/**
 * Process-wide holder of the points/tasks flag store ({@link SpStore}, "jifen_sp"). The
 * screens reach the one store under three field names (spStore, store, value); all are the
 * same object, made on first use with the application context.
 */
public final class PendingIntentRegistry {
    private static PendingIntentRegistry instance;

    public final SpStore spStore;
    public final SpStore store;
    public final SpStore value;

    private PendingIntentRegistry() {
        spStore = new SpStore(CRuntime.appContext);
        store = spStore;
        value = spStore;
    }

    public static synchronized PendingIntentRegistry getInstance() {
        if (instance == null) {
            instance = new PendingIntentRegistry();
        }
        return instance;
    }
}
