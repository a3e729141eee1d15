package unnamed;

/** One end of a range: its value and whether the range includes it. */
public final class Bound {
    public final Object value;
    public final boolean closed;

    public Bound(Object value, boolean closed) {
        this.value = value;
        this.closed = closed;
    }

    @Override
    public String toString() {
        return (closed ? "[" : "(") + value + (closed ? "]" : ")");
    }
}
