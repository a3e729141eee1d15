package unnamed;

/** Keeps when each ad package last reported success (timestamps is a TimestampStore). */
public final class EventTracker {
    public final Object timestamps;

    public EventTracker(Object timestamps) {
        this.timestamps = timestamps;
    }
}
