package unnamed;

/** The key the loaded data is filed under. */
public final class RequestSource {
    public final Object key;

    public RequestSource(Object key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return "RequestSource(" + key + ")";
    }
}
