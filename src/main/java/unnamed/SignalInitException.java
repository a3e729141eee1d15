package unnamed;

public class SignalInitException extends Exception {
    public SignalInitException(String message, Throwable cause) {
        super(message, cause);
    }
}
