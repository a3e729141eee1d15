package unnamed;

/** Receives a value delivered later. */
public interface ValueReceiver {
    void receive(ReceivedValue value);
}
