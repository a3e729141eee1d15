package unnamed;

/** The buffer of one span of a group: its caption offset, index, drawable and the shared provider. */
public final class SpanBuffer {
    public final int captionOffset;
    public final SpanGroup group;
    public final int index;
    public final BufferFactory factory;
    public final int drawableId;
    public final boolean hashed;
    public final BufferPair pair;

    public SpanBuffer(int captionOffset, SpanGroup group, int index, BufferFactory factory, int drawableId, boolean hashed, BufferPair pair) {
        this.captionOffset = captionOffset;
        this.group = group;
        this.index = index;
        this.factory = factory;
        this.drawableId = drawableId;
        this.hashed = hashed;
        this.pair = pair;
    }
}
