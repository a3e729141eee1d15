package unnamed;

/** The event sent to player listeners when the video size changes. */
public final class VideoSizeChangedEvent {
    public final RateConfig videoSize;

    public VideoSizeChangedEvent(RateConfig videoSize) {
        this.videoSize = videoSize;
    }
}
