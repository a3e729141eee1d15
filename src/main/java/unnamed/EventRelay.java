/*
 * Turns load callbacks for one host into event objects posted on cached dispatchers. Each callback
 * first calls updateState so that the cached dispatcher matches the event's window index and
 * period id, then passes the load data through adjustEventTimes and posts a typed event to the
 * current dispatcher. Two dispatchers are cached, built from the listener lists of the host's
 * current and next dispatchers; the callbacks here post only to the current one. Dispatchers are
 * replaced, never changed in place, so an event that is already posted keeps the dispatcher it was
 * built with.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;

public final class EventRelay implements TaskEventListener, EventListenerRef {
    public final EventHost host;

    /**
     * Rebound copy of the host's current dispatcher for the last window index and period id seen.
     */
    public EventDispatcher currentState;

    public EventDispatcher nextState;

    /**
     * Both caches start at window 0 with a null period, so the first event with a different window
     * or any non-null period rebuilds them.
     */
    public EventRelay(EventHost host) {
        this.host = host;

        EventDispatcher current = host.currentDispatcher;
        this.currentState = new EventDispatcher(current.listeners, 0, null);

        EventDispatcher next = host.nextDispatcher;
        this.nextState = new EventDispatcher(next.listeners, 0, null);
    }

    /**
     * A period whose source handler equals the player's current handler is rewritten to the
     * default period key before the comparison, so events for the current source share one stable
     * id. Each cache is rebuilt only when its window index or period id differs, which avoids a
     * new dispatcher for every event.
     */
    public final void updateState(int windowIndex, MediaSourceFactory mediaPeriodId) {
        EventHost holder = host;

        if (mediaPeriodId != null) {
            Object periodKey = mediaPeriodId.sourceHandler;
            Object currentKey = holder.playerState.sourceHandler;
            // A null current handler never matches, so the period then keeps its own key.
            boolean equals = currentKey != null && currentKey.equals(periodKey);
            if (equals) {
                periodKey = EventConstants.DEFAULT_PERIOD;
            }
            mediaPeriodId = mediaPeriodId.withPeriodId(periodKey);
        }

        EventDispatcher current = this.currentState;
        boolean cond1 = current.metrics != windowIndex;
        boolean cond2 = !Objects.equals(current.mediaPeriodId, mediaPeriodId);

        if (cond1 || cond2) {
            int i = windowIndex;
            EventDispatcher view = holder.currentDispatcher;
            this.currentState = new EventDispatcher(view.listeners, i, mediaPeriodId);
        }

        EventDispatcher next = nextState;
        boolean nCond1 = next.metrics != windowIndex;
        boolean nCond2 = !Objects.equals(next.mediaPeriodId, mediaPeriodId);

        if (nCond1 || nCond2) {
            int i = windowIndex;
            EventDispatcher view = holder.nextDispatcher;
            this.nextState = new EventDispatcher(view.listeners, i, mediaPeriodId);
        }
    }

    public final MediaLoadData adjustEventTimes(MediaLoadData mediaLoadData) {
        long startTimeMs = mediaLoadData.mediaStartTimeMs;
        long endTimeMs = mediaLoadData.mediaEndTimeMs;

        boolean eq1 = startTimeMs == startTimeMs;
        if (eq1) {
            boolean eq2 = endTimeMs == endTimeMs;
            if (eq2) {
                return mediaLoadData;
            }
        }

        AudioSampleBuffer fmt = (AudioSampleBuffer) mediaLoadData.format;
        return new MediaLoadData(
                mediaLoadData.window,
                fmt,
                startTimeMs,
                endTimeMs
        );
    }

    @Override
    public final void onRetry(
            int windowIndex,
            MediaSourceFactory mediaPeriodId,
            LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData,
            int retryCount) {
        // Every callback follows this order: update the caches first, then read currentState, so
        // the event goes to the dispatcher for this event's window and period.
        updateState(windowIndex, mediaPeriodId);
        EventDispatcher dispatcher = currentState;
        MediaLoadData adjusted = adjustEventTimes(mediaLoadData);
        dispatcher.post(
                new BoundAcceptor(dispatcher, loadEventInfo, adjusted, retryCount)
        );
    }

    @Override
    public final void onSkip(
            int windowIndex,
            MediaSourceFactory mediaPeriodId,
            MediaLoadData mediaLoadData) {
        updateState(windowIndex, mediaPeriodId);
        EventDispatcher dispatcher = currentState;
        MediaLoadData adjusted = adjustEventTimes(mediaLoadData);
        // Byte 18 selects which kind of callback the shared ProgressCallback class represents.
        dispatcher.post(
                new ProgressCallback(dispatcher, adjusted, (byte) 18)
        );
    }

    @Override
    public final void onComplete(
            int windowIndex,
            MediaSourceFactory mediaPeriodId,
            LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData) {
        updateState(windowIndex, mediaPeriodId);
        EventDispatcher dispatcher = currentState;
        MediaLoadData adjusted = adjustEventTimes(mediaLoadData);
        // Completion uses LoadEvent code 0 and success uses code 1; that code is the only
        // difference between the two events.
        dispatcher.post(
                new LoadEvent(dispatcher, loadEventInfo, adjusted, (byte) 0)
        );
    }

    @Override
    public final void onSuccess(
            int i,
            MediaSourceFactory mediaPeriodId,
            LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData) {
        updateState(i, mediaPeriodId);
        EventDispatcher dispatcher = currentState;
        MediaLoadData adjusted = adjustEventTimes(mediaLoadData);
        dispatcher.post(
                new LoadEvent(dispatcher, loadEventInfo, adjusted, (byte) 1)
        );
    }

    @Override
    public final void onError(
            int i,
            MediaSourceFactory mediaPeriodId,
            LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData,
            IOException iOException,
            boolean z) {
        updateState(i, mediaPeriodId);
        EventDispatcher dispatcher = currentState;
        MediaLoadData adjusted = adjustEventTimes(mediaLoadData);
        // The exception and the boolean flag are passed to the error event unchanged.
        dispatcher.post(
                new ErrorEvent(dispatcher, loadEventInfo, adjusted, iOException, z)
        );
    }
}
