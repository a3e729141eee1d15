package unnamed;

public final class RequestException extends Exception {
    public RequestException() {
    }

    /** The request failed before any response arrived; cause is why. */
    public RequestException(Throwable cause) {
        super(cause);
    }
}
