package unnamed;

/**
 * Callback with separate failure and success paths. The success value is untyped.
 */
public interface ResultCallback8 {
    void onFailure3(Throwable th);

    void handleSuccess(Object result);
}
