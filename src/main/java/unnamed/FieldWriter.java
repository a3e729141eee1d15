package unnamed;

/**
 * Writes values of a serial format (kotlinx.serialization's Encoder): the encoder a DefaultHook
 * serializes through.
 */
public interface FieldWriter {
    /** The encoder for the content of an inline (value) class described by descriptor. */
    FieldWriter forNested(SerialTypeDescriptor descriptor);

    void writeInt16(short value);

    /** Writes value with serializer. */
    void writeField(DefaultHook serializer, Object value);
}
