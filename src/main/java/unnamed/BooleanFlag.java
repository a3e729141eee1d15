package unnamed;

/** A measurement on/off flag with its default; with no flag store on this device, its default. */
public class BooleanFlag {
    public final String name;
    public final boolean defaultValue;

    public BooleanFlag(String name, boolean defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public boolean get() {
        return defaultValue;
    }
}
