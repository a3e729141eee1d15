/*
 * Single-method source that collects into an Emitter2, given a Continuation2.
 */
package unnamed;

public interface CollectableSource {
    Object collect(Emitter2 collector, Continuation2 continuation);
}
