package unnamed;

/** Told when an operation failed. */
public interface FailureHandler {
    void onFailure(Exception error);
}
