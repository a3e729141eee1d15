package unnamed;

/**
 * Posted step chosen by kind. 25: delivers a HandlerEvent to the listener of the SharedState
 * (kind 19) that posted it. 16: hands the event to the listener set in owner.
 */
public final class EventTask implements Runnable {
    public final Object owner;
    public final Object event;
    public final byte kind;

    public EventTask(Object owner, Object event, byte kind) {
        this.owner = owner;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 25:
                ((HandlerEvent) event).dispatch(((SharedState) owner).extra);
                return;
            default:
                if (event instanceof HandlerEvent) {
                    ((HandlerEvent) event).dispatch(owner);
                }
        }
    }
}
