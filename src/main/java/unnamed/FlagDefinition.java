package unnamed;

/** A flag of the ads SDK: its name and default value (read through the SDK's flag store). */
public class FlagDefinition extends ConfigFlag {
    public FlagDefinition(String key, Object defaultValue) {
        super(key, defaultValue);
    }
}
