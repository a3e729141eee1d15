package unnamed;

/** The timeline a media source publishes for itself (before any wrapping). */
public abstract class SourceTimeline extends Timeline {
    public abstract boolean isSeekable();

    public abstract boolean isLive();
}
