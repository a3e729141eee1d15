package unnamed;

/** An event recorded by the state sink (SharedState kind 1). */
public interface StateEvent {
}
