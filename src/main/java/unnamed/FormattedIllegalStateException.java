/*
 * IllegalStateException whose first constructor builds its message with String.format. A malformed
 * format throws IllegalFormatException during construction.
 */
package unnamed;

public final class FormattedIllegalStateException extends IllegalStateException {
    public FormattedIllegalStateException(String format, Object... args) {
        super(String.format(format, args));
    }

    public FormattedIllegalStateException() {
    }

    public FormattedIllegalStateException(String message) {
        super(message);
    }
}
