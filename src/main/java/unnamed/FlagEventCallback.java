package unnamed;

/** Tells one listener a flag's new value. */
public final class FlagEventCallback {
    public final boolean value;
    public final byte kind;

    public FlagEventCallback(boolean value, byte kind) {
        this.value = value;
        this.kind = kind;
    }

    public void invoke(int eventId, EventController.Listener listener) {
        listener.onFlagChanged(eventId, value);
    }
}
