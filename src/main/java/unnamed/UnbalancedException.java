package unnamed;

/**
 * A bracketed group in parsed text is not closed.
 */
public final class UnbalancedException extends RuntimeException {
    public UnbalancedException(String message) {
        super(message);
    }
}
