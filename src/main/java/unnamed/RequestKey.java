package unnamed;

/** The key of the original request a load serves. */
public final class RequestKey {
    public final Object model;

    public RequestKey(Object model) {
        this.model = model;
    }
}
