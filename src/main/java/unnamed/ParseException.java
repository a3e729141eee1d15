package unnamed;

/** Bytes that are not a valid message. */
public final class ParseException extends Exception {
    public ParseException(String message) {
        super(message);
    }
}
