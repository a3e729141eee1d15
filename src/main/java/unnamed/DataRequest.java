package unnamed;

/** A request for one product of a factory: the key it is made for. */
public final class DataRequest {
    public final Object key;

    public DataRequest(Object key) {
        this.key = key;
    }
}
