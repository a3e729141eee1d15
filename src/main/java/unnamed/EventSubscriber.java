package unnamed;

/** Takes delivery metrics of the messages the app received. */
public interface EventSubscriber {
}
