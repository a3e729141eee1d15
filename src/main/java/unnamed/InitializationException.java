package unnamed;

/** Setting something up failed. */
public final class InitializationException extends Exception {
    public InitializationException(Throwable cause) {
        super(cause);
    }
}
