package unnamed;

/** An event delivered to a listener on the listener's handler. */
public interface HandlerEvent {
    void dispatch(Object listener);
}
