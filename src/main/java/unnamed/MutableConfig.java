package unnamed;

import java.util.HashMap;

/** Config values that can still change. */
public final class MutableConfig {
    public final HashMap values = new HashMap();

    public static MutableConfig create() {
        return new MutableConfig();
    }

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    public synchronized Object get(String key) {
        return values.get(key);
    }
}
