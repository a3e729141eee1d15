package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** An immutable map of config entries; equal when the entries are. */
public final class ConfigMap {
    public static final ConfigMap EMPTY = new ConfigMap(Collections.emptyMap());

    public final Map entries;

    public ConfigMap(Map entries) {
        this.entries = Collections.unmodifiableMap(new HashMap(entries));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ConfigMap && entries.equals(((ConfigMap) other).entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        return entries.toString();
    }
}
