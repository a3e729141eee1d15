/*
 * Holds a dispatcher, event info, event data and a slot number. On accept, it passes them, with
 * the dispatcher's windowIndex and periodId read at that moment, to a TaskEventListener's onRetry.
 */
package unnamed;

public final class BoundAcceptor implements EventConsumer {
    public final EventDispatcher owner;
    public final EventInfo listener;
    public final EventData callback;
    public final int slot;

    public BoundAcceptor(EventDispatcher eventDispatcher, EventInfo eventInfo, EventData eventData, int i) {
        this.owner = eventDispatcher;
        this.listener = eventInfo;
        this.callback = eventData;
        this.slot = i;
    }

    /**
     * The argument must be a TaskEventListener, or the cast throws ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        ((TaskEventListener) obj).onRetry(this.owner.windowIndex, this.owner.periodId, this.listener, this.callback, this.slot);
    }
}
