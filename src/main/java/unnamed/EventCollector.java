package unnamed;

import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Collects a player's playback events and hands each to every listener, stamped with the time it
 * happened (elapsed realtime, ms) and its event code (1007, 1008 ...).
 */
public final class EventCollector {
    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public interface Listener {
        void onEvent(long eventTime, int eventFlag, byte kind);
    }

    /** One event as it is handed to a listener. */
    public interface Event {
        void invoke(Listener listener, long eventTime, int eventFlag);
    }

    public long currentEventTime() {
        return SystemClock.elapsedRealtime();
    }

    public void sendEvent(long eventTime, int eventFlag, Event event) {
        for (Listener listener : listeners) {
            event.invoke(listener, eventTime, eventFlag);
        }
    }
}
