package unnamed;

/** A value box tagged with the kind of value it holds. */
public final class TaggedValue {
    public final byte kind;
    public Object value;

    public TaggedValue(byte kind) {
        this.kind = kind;
    }
}
