package unnamed;

/** Told about an error that has no other place to go. */
public interface ErrorHandler {
    void onError(Throwable error);
}
