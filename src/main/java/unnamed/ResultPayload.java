package unnamed;

/** A result sent to a dispatcher's handler as a message object. */
public final class ResultPayload {
    public final Object result;

    public ResultPayload(Object result) {
        this.result = result;
    }
}
