/*
 * Checked exception carrying a message and, optionally, an underlying cause.
 */
package unnamed;

public final class FailureException extends Exception {

    public FailureException(String message) {
        super(message);
    }

    public FailureException(String message, Throwable cause) {
        super(message, cause);
    }
}
