package unnamed;

/** An event of a playback component. */
public final class ComponentEvent {
    public final PlaybackComponent component;

    public ComponentEvent(PlaybackComponent component) {
        this.component = component;
    }
}
