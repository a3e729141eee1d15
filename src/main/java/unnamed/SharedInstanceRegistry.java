/*
 * Keeps one NamedLock per name in a process-wide concurrent map, so every caller using a name
 * shares the same lock.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class SharedInstanceRegistry {
    public static final ConcurrentHashMap instances = new ConcurrentHashMap();

    public static NamedLock getOrCreate(String name) {
        ConcurrentHashMap locks = instances;
        if (!locks.containsKey(name)) {
            // If two threads race, putIfAbsent keeps the first instance and both then return that
            // one; a null name throws NullPointerException.
            locks.putIfAbsent(name, new NamedLock(name));
        }
        return (NamedLock) locks.get(name);
    }
}
