package unnamed;

/** On/off switches of ad features. */
public final class AdFeatureFlags {
    public static final FlagValue listenerSetEnabled = FlagValue.register("listener_set_enabled", false);
}
