package unnamed;

/** Flags of the stored analytics settings: EXPIRY is how long (ms) a saved value stays valid. */
public final class SettingFlags {
    public static final FlagValue EXPIRY = FlagValue.register("pending_uri_expiry_ms", 86400000L);
}
