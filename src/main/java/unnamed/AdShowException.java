package unnamed;

/** Showing an ad failed; carries the cause. */
public class AdShowException extends Exception {
    public AdShowException(Throwable cause) {
        super(cause);
    }
}
