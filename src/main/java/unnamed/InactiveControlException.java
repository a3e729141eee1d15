package unnamed;

/** A camera control was used (or waited on) after it became inactive. */
public final class InactiveControlException extends Exception {
    public InactiveControlException(String message) {
        super(message);
    }
}
