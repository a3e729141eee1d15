package unnamed;

/** Makes the buffer of one span. */
public interface BufferFactory {
}
