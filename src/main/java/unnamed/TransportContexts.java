package unnamed;

/** Makes transport context builders (ExecutorHolder2 in its builder role). */
public final class TransportContexts {
    private TransportContexts() {
    }

    public static ExecutorHolder2 builder() {
        return new ExecutorHolder2((String) null, (byte) 0);
    }
}
