package unnamed;

import java.util.Map;

/** A fixed set of config values (kind 4: a snapshot). */
public final class ConfigHandle {
    public final Map values;
    public final byte kind;

    public ConfigHandle(Map values, byte kind) {
        this.values = values;
        this.kind = kind;
    }

    public Object get(String key) {
        return values.get(key);
    }
}
