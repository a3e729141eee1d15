package unnamed;

/** Takes one value. */
public interface EventConsumer {
    void accept(Object value);
}
