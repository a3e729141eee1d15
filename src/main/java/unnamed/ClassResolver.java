package unnamed;

/** Told about a listener once a round of events (flags) has been sent to the listeners. */
public interface ClassResolver {
    void dispatch(Object listener, EventFlags flags);
}
