package unnamed;

/** Hands out the client flags, loading ClientFlags on first use. */
public final class ClientFlagSupplier {
    public static final ClientFlagSupplier instance = new ClientFlagSupplier();

    public Object get() {
        return ClientFlags.refreshInterval;
    }
}
