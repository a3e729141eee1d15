package unnamed;

/** The ads SDK's store of pings kept offline until they can be sent. */
public final class PingStore {
    public final DatabaseHandle database;

    public PingStore(DatabaseHandle database) {
        this.database = database;
    }
}
