package unnamed;

/** A processor handed as is to the sinks that take it. */
public final class DirectProcessor {
    public final Object value;

    public DirectProcessor(Object value) {
        this.value = value;
    }
}
