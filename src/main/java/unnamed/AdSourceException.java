package unnamed;

/** The ads client could not be had from its source. */
public class AdSourceException extends Exception {
    public AdSourceException(String message) {
        super(message);
    }

    public AdSourceException(String message, Throwable cause) {
        super(message, cause);
    }
}
