package unnamed;

/** A request (or an engine/camera call behind it) failed; the message says why. */
public final class RequestError extends Exception {
    public RequestError() {
        super();
    }

    public RequestError(String message) {
        super(message);
    }
}
