package unnamed;

/** Loads the ad SDK's clearcut logger when the flag allows: context holds the logger, registered says it loaded. */
public final class GservicesLoader {
    public Object context;
    public boolean registered;
}
