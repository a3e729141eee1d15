package unnamed;

/** Takes one value, usable as a lambda target. */
public interface ObjectConsumer {
    void accept(Object value);
}
