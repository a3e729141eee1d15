/*
 * Callback receiving one key and value pair per call.
 */
package unnamed;

public interface PairConsumer {
    void accept(Object key, Object value);
}
