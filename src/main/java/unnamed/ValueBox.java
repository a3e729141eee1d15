package unnamed;

/** Holds one computed value (or failure) in a concurrent cache, so a null result is still a hit. */
public final class ValueBox {
    public final Object value;

    public ValueBox(Object value) {
        this.value = value;
    }
}
