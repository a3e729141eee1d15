package unnamed;

/** A request for a value: what is asked for and for whom. */
public final class Request {
    public final Class type;
    public final Object requester;

    public Request(Class type, Object requester) {
        this.type = type;
        this.requester = requester;
    }
}
