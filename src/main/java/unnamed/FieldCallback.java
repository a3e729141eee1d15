/*
 * Callback receiving a success flag, an int classifier, a title and a status.
 */
package unnamed;

public interface FieldCallback {
    void onResult(boolean success, int classifier, String title, String status);
}
