package unnamed;

import java.util.LinkedHashMap;

/** A config whose options are set while it is built. */
public class ConfigFactory implements OptionConfig {
    public final LinkedHashMap options = new LinkedHashMap();

    public ConfigFactory insertOption(Object key, Object value) {
        options.put(key, value);
        return this;
    }

    @Override
    public boolean containsOption(Object key) {
        return options.containsKey(key);
    }

    @Override
    public Object retrieveOption(Object key) {
        if (!options.containsKey(key)) {
            throw new IllegalArgumentException("Option does not exist: " + key);
        }
        return options.get(key);
    }
}
