package unnamed;

/** A serializer of one type: writes a value through an encoder, reads one from a decoder, and describes its form. */
public interface DefaultHook {
    void serialize(FieldWriter encoder, Object value);

    Object deserialize(Decoder decoder);

    SerialTypeDescriptor getDescriptor();
}
