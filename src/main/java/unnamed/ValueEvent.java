package unnamed;

/** An event carrying one value for the sink. */
public final class ValueEvent implements StateEvent {
    public final Object value;

    public ValueEvent(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "ValueEvent(" + value + ")";
    }
}
