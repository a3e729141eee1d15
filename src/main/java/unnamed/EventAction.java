package unnamed;

/** The action a report task carries to a component's listener; kind names it. */
public final class EventAction {
    public final byte kind;

    public EventAction(byte kind) {
        this.kind = kind;
    }
}
