package unnamed;

/** An ads feature flag: a FlagDefinition read through the ads flag store (zzba). */
public class FeatureFlag extends FlagDefinition {
    /** Whether the ads params are sent at once (MessageBuilder3.sendParams); off by default. */
    public static final FlagDefinition sendParamsEnabled = new FlagDefinition("gads:send_params:enabled", Boolean.FALSE);

    public FeatureFlag(String key, Object defaultValue) {
        super(key, defaultValue);
    }
}
