package unnamed;

/** Receives the values of a flow, one at a time. */
public interface FlowCollector {
    void emit(Object value);
}
