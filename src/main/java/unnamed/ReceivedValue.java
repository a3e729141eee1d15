package unnamed;

/** A value delivered to a ValueReceiver. */
public final class ReceivedValue {
    public final Object value;

    public ReceivedValue(Object value) {
        this.value = value;
    }
}
