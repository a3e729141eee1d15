package unnamed;

/** An ad view's visibility at one moment. */
public final class AdStateEvent {
    public final boolean visible;
    public final long timeMs;

    public AdStateEvent(boolean visible, long timeMs) {
        this.visible = visible;
        this.timeMs = timeMs;
    }
}
