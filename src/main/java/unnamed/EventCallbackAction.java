package unnamed;

/** A player event of the given kind, handed to a listener as is. */
public final class EventCallbackAction implements EventCollector.Event {
    public final byte kind;

    public EventCallbackAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(EventCollector.Listener listener, long eventTime, int eventFlag) {
        listener.onEvent(eventTime, eventFlag, kind);
    }
}
