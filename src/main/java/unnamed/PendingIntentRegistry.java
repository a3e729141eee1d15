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
        kind = 0;
        spStore = new SpStore(CRuntime.appContext);
        store = spStore;
        value = spStore;
    }

    /**
     * The activity manager's registry of pending intents by binder (kind 5): entries maps a
     * pending intent's binder to its ActionParcel, cleanupTask drops the dead ones every five
     * minutes on handler while any are kept.
     */
    public final byte kind;
    public Object handler;
    public Object entries;
    public Object cleanupTask;

    public PendingIntentRegistry(byte kind, boolean unused) {
        this.kind = kind;
        spStore = null;
        store = null;
        value = null;
    }

    /** The entry kept for binder, or null. */
    public ActionParcel find(android.os.IBinder binder) {
        java.util.HashMap map = (java.util.HashMap) entries;
        if (map == null || binder == null) {
            return null;
        }
        synchronized (map) {
            return (ActionParcel) map.get(binder);
        }
    }

    /**
     * As an image loader's registry: the loader registered in entries (a Map keyed
     * "modelClass->dataClass") for models of modelClass giving dataClass, or null.
     */
    public ResourceLoaderFactory getLoader(Class modelClass, Class dataClass) {
        if (entries instanceof java.util.Map) {
            return (ResourceLoaderFactory) ((java.util.Map) entries).get(modelClass.getName() + "->" + dataClass.getName());
        }
        return null;
    }

    public static synchronized PendingIntentRegistry getInstance() {
        if (instance == null) {
            instance = new PendingIntentRegistry();
        }
        return instance;
    }
}
