package unnamed;

import java.util.LinkedHashMap;

/** A mutable set of options for a use case, keyed by option name. */
public class ConfigBundle {
    public final LinkedHashMap options;

    public ConfigBundle(LinkedHashMap options) {
        this.options = options;
    }

    public static ConfigBundle create() {
        return new ConfigBundle(new LinkedHashMap());
    }

    /** The value of key; an option never set throws IllegalArgumentException. */
    public Object getOption(Object key) {
        if (!options.containsKey(key)) {
            throw new IllegalArgumentException("Option does not exist: " + key);
        }
        return options.get(key);
    }

    public void putOption(Object key, Object value) {
        options.put(key, value);
    }
}
