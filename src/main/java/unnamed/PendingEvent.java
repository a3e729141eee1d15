package unnamed;

/** A player listener waiting to be added to a player view's listeners. */
public interface PendingEvent extends ListenerDispatcher.PlayerListener {
}
