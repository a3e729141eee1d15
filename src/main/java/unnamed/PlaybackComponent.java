package unnamed;

/** A playback component: its listener, whether it is active, and the event it is handling now. */
public final class PlaybackComponent {
    public MatcherHolder listenerHolder;
    public boolean active;
    public ComponentEvent currentEvent;
}
