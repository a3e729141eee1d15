/*
 * Callback receiving either a failure exception or a result object.
 */
package unnamed;

public interface ExceptionResultCallback {
    void onFailure2(Exception exc);

    void onResult(Object n);
}
