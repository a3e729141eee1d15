package unnamed;

/** The provider and factory a group of span buffers shares. */
public final class BufferPair {
    public final BufferProvider provider;
    public final BufferFactory factory;

    public BufferPair(BufferProvider provider, BufferFactory factory) {
        this.provider = provider;
        this.factory = factory;
    }
}
