package unnamed;

/** A one-byte tag: which placement, screen or caller something is for. */
public final class ByteTag {
    public final byte value;

    public ByteTag(byte value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "ByteTag(" + value + ")";
    }
}
