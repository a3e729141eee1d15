package unnamed;

import java.util.HashMap;

/** The entries an owner has made, by key. */
public final class ModelCache {
    public final Object owner;
    private final HashMap<Object, CachedEntry> entries = new HashMap<>();

    public ModelCache(Object owner) {
        this.owner = owner;
    }

    /** The entry of key, or null. */
    public synchronized CachedEntry get(Object key) {
        return entries.get(key);
    }

    public synchronized void put(Object key, CachedEntry entry) {
        entries.put(key, entry);
    }

    public synchronized void clear() {
        entries.clear();
    }
}
