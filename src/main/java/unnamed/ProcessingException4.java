package unnamed;

/**
 * A FrameProcessor cannot take the given format.
 */
public final class ProcessingException4 extends Exception {
    public ProcessingException4(String message) {
        super(message);
    }
}
