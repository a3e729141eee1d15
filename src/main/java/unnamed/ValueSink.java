package unnamed;

/** Takes values one at a time. */
public interface ValueSink {
    void receive(Object value);
}
