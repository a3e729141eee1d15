package unnamed;

/** Receives the values of a flow, one at a time. */
public interface Emitter2 {
    void emit(Object value);
}
