/*
 * Wraps a list of events in one object; the list is stored as given, not copied.
 */
package unnamed;

import java.util.ArrayList;

/** Events (EventPayload) sent together. */
public final class EventPayloadBatch {
    public final ArrayList events;

    public EventPayloadBatch(ArrayList events) {
        this.events = events;
    }
}
