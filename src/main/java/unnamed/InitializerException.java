package unnamed;

/** A mediation adapter failed to initialize. */
public final class InitializerException extends Exception {
    public InitializerException(Throwable cause) {
        super(cause);
    }
}
