package unnamed;

/** A request was refused for want of authorisation (HTTP 401/403). */
public class RequestAuthException extends Exception {
    public RequestAuthException() {
    }

    public RequestAuthException(String message) {
        super(message);
    }
}
