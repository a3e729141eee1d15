package unnamed;

/** A named ads config flag with its default; its value is read through the ads flag store. */
public class ConfigFlag {
    public final String key;
    public final Object defaultValue;

    public ConfigFlag(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /** The flag's value: with no flag store on this device, its default. */
    public Object get() {
        return defaultValue;
    }
}
