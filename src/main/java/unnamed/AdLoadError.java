package unnamed;

/** An ad (or its media) could not be loaded: a code and a message. */
public class AdLoadError extends Exception {
    public final int errorCode;

    public AdLoadError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
