package unnamed;

/**
 * Reads values of a serial format (kotlinx.serialization's Decoder): the decoder a DefaultHook
 * deserializes from.
 */
public interface Decoder {
    /** The decoder for the content of an inline (value) class described by descriptor. */
    Decoder decodeInline(SerialTypeDescriptor descriptor);

    short decodeShort();
}
