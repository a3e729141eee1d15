package unnamed;

/**
 * Raised when a layout lacks a view its binding requires.
 */
public final class ViewBindingError {
    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
