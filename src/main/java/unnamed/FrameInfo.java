package unnamed;

/** A frame's image info, from its metadata. */
public final class FrameInfo {
    public final FrameMetadata metadata;

    public FrameInfo(FrameMetadata metadata) {
        this.metadata = metadata;
    }

    public long getTimestamp() {
        return metadata.timestamp;
    }

    public CaptureTags getTags() {
        return metadata.tags;
    }
}
