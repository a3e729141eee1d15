package unnamed;

/** A group of spans (alternatives of one caption track), indexed from 0 to length - 1. */
public final class SpanGroup {
    public final int length;
    public final Object[] spans;

    public SpanGroup(Object... spans) {
        this.spans = spans;
        this.length = spans.length;
    }

    public Object get(int index) {
        return spans[index];
    }
}
