package unnamed;

/** Marker for the listeners that take ad events; paired with the executor they run on. */
public interface AdEventSink {
}
