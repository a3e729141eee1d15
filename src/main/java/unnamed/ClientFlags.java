package unnamed;

/** Flags of the ads client. */
public final class ClientFlags {
    public static final FlagValue refreshInterval = FlagValue.register("client_refresh_interval_ms", 60000L);
}
