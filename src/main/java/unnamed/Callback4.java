/*
 * Single-method callback interface that hands one CallbackResult to its implementer.
 */
package unnamed;

public interface Callback4 {
    void onResult(CallbackResult result);
}
