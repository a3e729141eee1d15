package unnamed;

/** A key naming one channel of values; kind tells the channels apart. */
public final class ChannelKey {
    public final byte kind;

    public ChannelKey(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChannelKey && ((ChannelKey) o).kind == kind;
    }

    @Override
    public int hashCode() {
        return kind;
    }
}
