package unnamed;

/**
 * The player's analytics hook that DispatchRunnable7 kind 5 reports through: it holds the event
 * dispatcher the "player released" event (1034) is sent on.
 */
public final class EmojiCompatInitTask {
    public EventDispatcher eventDispatcher;

    public EmojiCompatInitTask(EventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }
}
