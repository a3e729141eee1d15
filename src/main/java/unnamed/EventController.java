package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A player flag (enabled) with the listeners told of its changes; each change is sent as an event
 * id with the callback that tells one listener.
 */
public final class EventController {
    public boolean enabled;
    public final Listeners listeners = new Listeners();

    /** Hears a changed flag. */
    public interface Listener {
        void onFlagChanged(int eventId, boolean enabled);
    }

    /** The registered listeners. */
    public static final class Listeners {
        public final CopyOnWriteArrayList<Listener> list = new CopyOnWriteArrayList<>();

        public void add(Listener listener) {
            list.addIfAbsent(listener);
        }

        public void remove(Listener listener) {
            list.remove(listener);
        }

        public void send(int eventId, FlagEventCallback callback) {
            for (Listener listener : list) {
                callback.invoke(eventId, listener);
            }
        }
    }
}
