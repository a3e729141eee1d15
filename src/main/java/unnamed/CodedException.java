package unnamed;

public final class CodedException extends Exception {
    public final OutputSurface code;

    public CodedException(String message, OutputSurface code) {
        super(message);
        this.code = code;
    }
}
