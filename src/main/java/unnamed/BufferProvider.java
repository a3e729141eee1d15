package unnamed;

/** Hands out the buffers the span buffers fill. */
public interface BufferProvider {
}
