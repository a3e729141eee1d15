package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** A read-only copy of a ConfigBundle's options. */
public final class FrozenBundle {
    public final Map options;

    public FrozenBundle(Map options) {
        this.options = options;
    }

    public static FrozenBundle from(ConfigBundle bundle) {
        return new FrozenBundle(Collections.unmodifiableMap(new LinkedHashMap(bundle.options)));
    }

    /** The value of key; an option never set throws IllegalArgumentException. */
    public Object getOption(Object key) {
        if (!options.containsKey(key)) {
            throw new IllegalArgumentException("Option does not exist: " + key);
        }
        return options.get(key);
    }
}
