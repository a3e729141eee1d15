package unnamed;

/** Told the outcome of a future: its value or its failure. */
public interface FutureResultCallback {
    void onSuccess(Object result);

    void onFailure(Throwable error);
}
