package unnamed;

import android.os.SystemClock;

/**
 * Collects the player's analytics: stamps each event with the time and the media period it is
 * about, and hands it to the analytics listeners under its event id.
 */
public final class SessionManager {
    /** Which media period is playing now. */
    public static final class State {
        public Object currentPeriodId;
    }

    public final State state = new State();
    public final ListenerDispatcher listeners = new ListenerDispatcher();

    public Session obtainSession(MediaSourceFactory periodId) {
        return new Session(SystemClock.elapsedRealtime(), periodId);
    }

    public void dispatchEvent(Session session, int eventId, Object event) {
        listeners.postEvent(eventId, event);
        listeners.flushEvents();
    }
}
