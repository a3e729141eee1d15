package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Config helpers. */
public final class ConfigUtil {
    private ConfigUtil() {
    }

    /** An unchangeable copy of the config's current values. */
    public static Map snapshot(MutableConfig config) {
        synchronized (config) {
            return Collections.unmodifiableMap(new HashMap(config.values));
        }
    }
}
