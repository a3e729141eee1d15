package unnamed;

/** Tells listeners a boolean setting (muted) changed to value. */
public final class FlagChangedEvent {
    public final boolean value;

    public FlagChangedEvent(boolean value) {
        this.value = value;
    }
}
