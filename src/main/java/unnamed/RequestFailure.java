package unnamed;

/** A request failed; the kinds below say why. */
public class RequestFailure extends Exception {
    public RequestFailure() {
    }

    public RequestFailure(String message) {
        super(message);
    }

    public RequestFailure(Throwable cause) {
        super(cause);
    }
}
