package unnamed;

/** A factory's product for a request. */
public final class DataResult {
    public final DataRequest request;
    public final Object value;

    public DataResult(DataRequest request, Object value) {
        this.request = request;
        this.value = value;
    }
}
