package unnamed;

/** Told how an operation ended: onResult2 with its value, onError with its failure. */
public interface OutcomeCallback {
    void onResult2(Object result);

    void onError(Throwable error);
}
