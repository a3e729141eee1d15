package unnamed;

/** Takes items handed over from a queue. */
public interface ItemConsumer {
    void accept(QueuedItem item);
}
