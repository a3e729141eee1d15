package unnamed;

/** Too many errors to correct. */
public class CorrectionException extends Exception {
    public CorrectionException(String message) {
        super(message);
    }
}
