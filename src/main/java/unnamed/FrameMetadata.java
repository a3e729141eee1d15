package unnamed;

/** What is known of a frame: its timestamp, its orientation (null when unknown) and its tags. */
public final class FrameMetadata {
    public final long timestamp;
    public final Integer rotationDegrees;
    public final CaptureTags tags;

    public FrameMetadata(long timestamp, Integer rotationDegrees, CaptureTags tags) {
        this.timestamp = timestamp;
        this.rotationDegrees = rotationDegrees;
        this.tags = tags;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
