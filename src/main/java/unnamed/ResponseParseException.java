package unnamed;

/** An ad server response could not be read. */
public final class ResponseParseException extends Exception {
    public ResponseParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
