package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class SharedInstanceRegistry {
    public static final ConcurrentHashMap instances = new ConcurrentHashMap();

    /**
     * Creates a NamedLock when the name is absent, then returns the one stored in the map.
     */
    public static NamedLock getOrCreate(String str) {
        ConcurrentHashMap concurrentHashMap = instances;
        if (!concurrentHashMap.containsKey(str)) {
            concurrentHashMap.putIfAbsent(str, new NamedLock(str));
        }
        return (NamedLock) concurrentHashMap.get(str);
    }
}
