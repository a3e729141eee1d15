package unnamed;

/** A payload handed to a callback on its handler's thread. */
public final class CallbackPayload {
    public final Object value;

    public CallbackPayload(Object value) {
        this.value = value;
    }
}
