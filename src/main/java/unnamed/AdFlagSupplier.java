package unnamed;

/** Hands out the ad flags, loading AdFlags on first use. */
public final class AdFlagSupplier {
    public static final AdFlagSupplier instance = new AdFlagSupplier();

    public Object get() {
        return AdFlags.requestTimeout;
    }
}
