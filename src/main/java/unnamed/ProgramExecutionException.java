package unnamed;

public class ProgramExecutionException extends Exception {
    public ProgramExecutionException(String message) {
        super(message);
    }

    public ProgramExecutionException(String message, Throwable cause) {
        super(message, cause);
    }
}
