package unnamed;

/** A mutable holder of one state value. */
public final class StateRef {
    public volatile Object value;
}
