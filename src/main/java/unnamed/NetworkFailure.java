package unnamed;

/** The network failed (timeout, server error). */
public class NetworkFailure extends RequestFailure {
    public NetworkFailure() {
    }

    public NetworkFailure(Throwable cause) {
        super(cause);
    }
}
