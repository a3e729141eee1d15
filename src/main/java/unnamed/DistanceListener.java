/*
 * Callback that receives a long value together with a DataReader.
 */
package unnamed;

public interface DistanceListener {
    void onEvent(long value, DataReader dataReader);
}
