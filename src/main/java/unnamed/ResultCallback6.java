/*
 * Single-method callback taking a result object and a SparseBooleanArrayKey.
 */
package unnamed;

public interface ResultCallback6 {
    void onResult(Object object, SparseBooleanArrayKey parsingError);
}
