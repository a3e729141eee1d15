package unnamed;

/** When an analytics event happened and which media period it belongs to. */
public final class Session {
    public final long realtimeMs;
    public final MediaSourceFactory periodId;

    public Session(long realtimeMs, MediaSourceFactory periodId) {
        this.realtimeMs = realtimeMs;
        this.periodId = periodId;
    }
}
