package unnamed;

public class ProgramStateException extends Exception {
    public ProgramStateException(String message) {
        super(message);
    }

    public ProgramStateException(String message, Throwable cause) {
        super(message, cause);
    }
}
