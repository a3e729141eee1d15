/*
 * Callback with two outcomes: onSuccess carries a result, and onFailure carries a Throwable.
 */
package unnamed;

public interface ResultCallback {

    void onSuccess(Object result);

    void onFailure(Throwable throwable);
}
