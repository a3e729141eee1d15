package unnamed;

public final class WrappedCheckedException extends Exception {

    public WrappedCheckedException(Throwable cause) {
        super(cause);
    }
}
