/*
 * Codec for short arrays held in ShortArrayWrapper: it reports their length, moves them into a
 * growable ShortArrayBuilder, reads one short per element into that builder, and writes a given
 * count of leading elements.
 */
package unnamed;

public final class ShortArrayCoder extends ArrayFieldSchema {
    public static final ShortArrayCoder INSTANCE = new ShortArrayCoder(UShortSerializer.INSTANCE);

    @Override // unnamed.MessageCodec
    public final int sizeOf(Object obj) {
        return ((ShortArrayWrapper) obj).values.length;
    }

    @Override // unnamed.MessageCodec
    public final void readElement(FieldValueReader reader, int i, Object obj) {
        ShortArrayBuilder builder = (ShortArrayBuilder) obj;
        // getClass() throws NullPointerException on a null builder before anything is read.
        builder.getClass();
        short s = reader.readBytes(field, i).getShort();
        Collector.checkNotNull(builder);
        short[] values = builder.values;
        int size = builder.size;
        // Stores at the current size and then bumps it, so the array must already have room; a
        // full array throws ArrayIndexOutOfBoundsException.
        builder.size = size + 1;
        values[size] = s;
    }

    @Override // unnamed.MessageCodec
    public final Object toBuilder(Object obj) {
        short[] data = ((ShortArrayWrapper) obj).values;
        ShortArrayBuilder builder = new ShortArrayBuilder();
        // The builder starts on the wrapper's own array, not a copy, with size equal to its
        // length, then requests capacity 10.
        builder.values = data;
        builder.size = data.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override // unnamed.MessageCodec
    public final Object emptyValue() {
        short[] data = new short[0];
        return new ShortArrayWrapper(data);
    }

    @Override // unnamed.MessageCodec
    public final void writeTo(ProtoWriter writer, Object obj, int i) {
        short[] values = ((ShortArrayWrapper) obj).values;
        writer.getClass();
        // Writes indices 0 to i-1; an i above the array length throws, and an i of 0 writes
        // nothing.
        for (int index = 0; index < i; index++) {
            writer.field(field, index).writeShort(values[index]);
        }
    }

    public ShortArrayCoder(DefaultHook hook) {
        super(hook);
    }
}
