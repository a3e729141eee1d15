package unnamed;

/** Wraps a source (or a source holder; the byte tells which) so reads go through one place. */
public final class SourceWrapper {
    public final Object source;
    public final byte kind;

    public SourceWrapper(InputSource source) {
        this(source, (byte) 1);
    }

    public SourceWrapper(Object source, byte kind) {
        this.source = source;
        this.kind = kind;
    }
}
