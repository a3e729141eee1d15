package unnamed;

/** An ad video player: the collector its playback events go through. */
public final class PlayerCore {
    public final EventCollector eventCollector = new EventCollector();
}
