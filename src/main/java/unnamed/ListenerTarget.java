package unnamed;

/** Where a component's listener is reached: the handler to post reports on and the state callback. */
public final class ListenerTarget {
    public final HandlerRef handlerRef;
    public StateCallback stateCallback;

    public ListenerTarget(HandlerRef handlerRef) {
        this.handlerRef = handlerRef;
    }
}
