package unnamed;

/** Writes data to a cache file: the encoder (a StreamFileEncoder), the data and its options. */
public final class EncodedWriter {
    public final Object encoder;
    public final Object data;
    public final Object options;

    public EncodedWriter(Object encoder, Object data, Object options) {
        this.encoder = encoder;
        this.data = data;
        this.options = options;
    }
}
