package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** The ads settings read from the server, by name. */
public final class ConfigCache {
    public final ConcurrentHashMap values = new ConcurrentHashMap();

    public void put(String key, String value) {
        values.put(key, value);
    }

    public String get(String key) {
        return (String) values.get(key);
    }
}
