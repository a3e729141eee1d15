/*
 * Serializes a byte-array value element by element through the shared array-schema base, and uses
 * a growable builder while decoding.
 */
package unnamed;

public final class ByteArraySerializer extends ArrayFieldSchema {
    /**
     * Shared instance that pairs the array schema with the single-byte element serializer.
     */
    public static final ByteArraySerializer INSTANCE = new ByteArraySerializer(ByteElementSerializer.INSTANCE);

    public ByteArraySerializer(DefaultHook elementSerializer) {
        super(elementSerializer);
    }

    @Override
    public final int collectionSize(Object value) {
        return ((ByteArrayValue)value).bytes.length;
    }

    @Override
    public final void readElement(FieldValueReader reader, int index, Object value) {
        ByteArrayBuilder builder = (ByteArrayBuilder)value;
        builder.getClass();
        // Each byte is read at its own index, and growIfNeeded makes room before it is stored at
        // position.
        byte b = reader.elementReader(this.descriptor, index).readByte();
        Collector.growIfNeeded(builder);
        builder.buffer[builder.position++] = b;
    }

    @Override
    public final Object toBuilder(Object value) {
        byte[] bytes = ((ByteArrayValue)value).bytes;
        ByteArrayBuilder builder = new ByteArrayBuilder();
        builder.buffer = bytes;
        // The builder starts full with the existing bytes, so later reads append after them;
        // ensureCapacity(10) reserves room for more.
        builder.position = bytes.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final Object empty() {
        byte[] bytes = new byte[0];
        return new ByteArrayValue(bytes);
    }

    @Override
    public final void writeContent(ProtoWriter writer, Object value, int size) {
        byte[] bytes = ((ByteArrayValue)value).bytes;
        writer.getClass();
        // Only the first size bytes are written, so size must not exceed the array length.
        for(int i = 0; i < size; ++i) {
            writer.elementWriter(this.descriptor, i).writeByte(bytes[i]);
        }
    }
}
