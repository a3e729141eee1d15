package unnamed;

/**
 * A FrameProcessor cannot take the given format.
 */
public final class UnhandledFormatException extends Exception {
    public UnhandledFormatException(String message) {
        super(message);
    }
}
