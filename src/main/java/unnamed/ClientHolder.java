package unnamed;

/**
 * Holds a client for whoever builds or calls it: kind 6 the HTTP client the media loader uses,
 * kinds 0/1 an ad service client made from a listener or signal source.
 */
public final class ClientHolder {
    public final byte kind;
    public final Object source;
    public Object client;

    public ClientHolder(byte kind) {
        this.kind = kind;
        this.source = null;
    }

    public ClientHolder(Object source, byte kind) {
        this.kind = kind;
        this.source = source;
        this.client = source;
    }
}
