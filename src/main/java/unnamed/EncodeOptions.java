package unnamed;

import java.util.HashMap;

/** Options given to an encoder or decoder, by option key. */
public final class EncodeOptions {
    private final HashMap<Object, Object> values = new HashMap<>();

    /** The value set for key, or null. */
    public Object get(Object key) {
        return values.get(key);
    }

    public EncodeOptions set(Object key, Object value) {
        values.put(key, value);
        return this;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof EncodeOptions && values.equals(((EncodeOptions) other).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
