package unnamed;

/** The event sent to player listeners when the video size changes. */
public final class SessionUpdate {
    public final RateConfig videoSize;

    public SessionUpdate(RateConfig videoSize) {
        this.videoSize = videoSize;
    }
}
