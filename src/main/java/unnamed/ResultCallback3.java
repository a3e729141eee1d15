/*
 * Callback reporting a URL together with a flag for whether it was the first success.
 */
package unnamed;

public interface ResultCallback3 {
    void onResult(String url, boolean isFirstSuccess);
}
