package unnamed;

/**
 * An event for a player's listeners: kind says which, arg carries its value (none for kind 14;
 * the new metadata for 24 and 25). invoke hands it to a listener that takes such events.
 */
public final class ListenerEvent {
    /** A listener of player events. */
    public interface Listener {
        void onEvent(ListenerEvent event);
    }

    public final byte kind;
    public final Object arg;

    public ListenerEvent(byte kind) {
        this(null, kind);
    }

    public ListenerEvent(Object arg, byte kind) {
        this.kind = kind;
        this.arg = arg;
    }

    public final void invoke(Object listener) {
        if (listener instanceof Listener) {
            ((Listener) listener).onEvent(this);
        }
    }
}
