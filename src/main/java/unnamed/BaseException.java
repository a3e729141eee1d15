package unnamed;

/** A failure a queued request reports with its own code (instead of passing it up). */
public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }

    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
