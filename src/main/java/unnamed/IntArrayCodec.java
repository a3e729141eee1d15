/*
 * Schema for an int array value type. It reports the element count, writes the elements one by
 * one, and rebuilds a value through a growable builder while reading. Each element that is read is
 * appended at the builder's position after the buffer is grown if needed. copyToBuilder wraps an
 * existing array as a full builder, so more elements can be appended to it.
 */
package unnamed;

public final class IntArrayCodec extends ArrayFieldSchema {

    public IntArrayCodec(DefaultHook elementSerializer) {
        super(elementSerializer);
    }

    @Override
    public final int sizeOf(Object obj) {
        return ((IntArrayValue) obj).storage.length;
    }

    @Override
    public final void readElement(FieldValueReader reader, int i, Object obj) {
        IntArrayBuilder builder = (IntArrayBuilder) obj;
        builder.getClass();
        // Decodes element i as an inline int through the element descriptor.
        int value = reader.inlineElement(descriptor, i).readInt();
        Collector.growIfNeeded(builder);
        int[] ints = builder.buffer;
        // Position is advanced after the store, so it equals the number of ints held so far.
        ints[builder.position++] = value;
    }

    @Override
    public final Object copyToBuilder(Object obj) {
        int[] ints = ((IntArrayValue) obj).storage;
        IntArrayBuilder builder = new IntArrayBuilder();
        // The builder starts out sharing the value's array with position at its end.
        // ensureCapacity(10) then makes room for further appends.
        builder.buffer = ints;
        builder.position = ints.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final Object newEmptyValue() {
        int[] ints = new int[0];
        return new IntArrayValue(ints);
    }

    @Override
    public final void writeElements(ProtoWriter writer, Object obj, int i) {
        int[] ints = ((IntArrayValue) obj).storage;
        writer.getClass();
        // Writes only the first i ints, so i must not exceed the array length.
        for (int j = 0; j < i; j++) {
            writer.inlineEncoder(descriptor, j).writeInt(ints[j]);
        }
    }

    public static final IntArrayCodec INSTANCE = new IntArrayCodec(IntElementSerializer.INSTANCE);
}
