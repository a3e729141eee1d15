package unnamed;

/**
 * A player event waiting in a listener queue, with the kind of event it is.
 */
public final class DispatchAction {
    public final PlayerEventData data;
    public final byte kind;

    public DispatchAction(PlayerEventData data, byte kind) {
        this.data = data;
        this.kind = kind;
    }
}
