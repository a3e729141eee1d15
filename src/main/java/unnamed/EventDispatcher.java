package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands a media source's events to its listeners (listener holders in listeners), for one window
 * and period. getDefault() is the app's event bus.
 */
public class EventDispatcher {
    public final CopyOnWriteArrayList listeners;
    public final int windowIndex;
    public final Object mediaPeriodId;

    public EventDispatcher(CopyOnWriteArrayList listeners, int windowIndex, Object mediaPeriodId) {
        this.listeners = listeners;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
    }

    public static AppEventBus getDefault() {
        return AppEventBus.getDefault();
    }

    /** The time an event sent now carries (milliseconds since boot). */
    public long currentEventTime() {
        return android.os.SystemClock.elapsedRealtime();
    }

    /** Hands event (of type eventFlag, at eventTime) to each listener. */
    public void sendEvent(long eventTime, int eventFlag, ListenerEvent event) {
        for (Object listener : listeners) {
            event.invoke(listener);
        }
    }

    /** The same listeners, for another window and period. */
    public EventDispatcher withParameters(int windowIndex, Object mediaPeriodId) {
        return new EventDispatcher(listeners, windowIndex, mediaPeriodId);
    }
}
