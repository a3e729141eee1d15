/*
 * Contract for a source that hands its values to a FlowCollector.
 */
package unnamed;

public interface CollectableSource {
    Object collect(FlowCollector collector, Continuation2 continuation);
}
