package unnamed;

import java.util.HashMap;

/** A service's settings by name. */
public class ServiceConfig {
    public final HashMap values = new HashMap();

    public Object get(String name) {
        return values.get(name);
    }

    public ServiceConfig put(String name, Object value) {
        values.put(name, value);
        return this;
    }
}
