package unnamed;

/**
 * Told how an asynchronous call ended.
 */
public interface OutcomeListener {
    void onSuccess(Object result);

    void onFailure(Throwable error);
}
