/*
 * Joins SharedSource and FlowCollector, adding a boolean tryEmit beside the continuation-taking
 * emit.
 */
package unnamed;

public interface Emitter3 extends SharedSource, FlowCollector {

    boolean tryEmit(Object value);

    @Override
    Object emit(Object value, CoroutineCallback continuation);
}
