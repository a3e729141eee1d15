package unnamed;

/**
 * Receives the outcome of a finished future: its value, or the cause it failed with.
 */
public interface FutureCallbackHandler {
    void deliverSuccess(Object value);

    void onFailure(Throwable t);
}
