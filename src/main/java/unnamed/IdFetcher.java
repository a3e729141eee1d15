package unnamed;

/** Fetches the device's ad id when the network is back. */
public interface IdFetcher {
    void fetch();
}
