/*
 * Array schema for byte[] values. It reports the size as the element count, turns an array into a
 * growable ByteWriter, appends single bytes read from a FieldValueReader, and writes the first i
 * bytes through a ProtoWriter. The shared INSTANCE is built with ByteArrays.EMPTY as its hook.
 */
package unnamed;

public final class ByteArrayCodec extends ArrayFieldSchema {
    public static final ByteArrayCodec INSTANCE = new ByteArrayCodec(ByteArrays.EMPTY);

    @Override // unnamed.ArrayFieldSchema
    public final int getSerializedSize(Object obj) {
        byte[] arr = (byte[]) obj;
        // getClass() is called only for its null check, so a null argument throws
        // NullPointerException here.
        arr.getClass();
        return arr.length;
    }

    @Override // unnamed.ArrayFieldSchema
    public final void writeValue(FieldValueReader reader, int i, Object obj) {
        ByteWriter bb = (ByteWriter) obj;
        bb.getClass();
        byte value = reader.readByte(this.offset, i);
        ArrayBuilderBase.ensureCapacityDefault(bb);
        // Capacity is ensured before the post-increment store, so the byte lands at the old
        // position and the position then moves one past it.
        bb.buffer[bb.position++] = value;
    }

    @Override // unnamed.ArrayFieldSchema
    public final Object toBuilder(Object obj) {
        byte[] arr = (byte[]) obj;
        arr.getClass();
        ByteWriter builder = new ByteWriter();
        // The builder takes the given array as its buffer and sets its position at the array's
        // end, so later appends follow the existing bytes.
        builder.buffer = arr;
        builder.position = arr.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override // unnamed.ArrayFieldSchema
    public final Object newEmptyArray() {
        return new byte[0];
    }

    @Override // unnamed.ArrayFieldSchema
    public final void writeValues(ProtoWriter protoWriter, Object obj, int i) {
        byte[] arr = (byte[]) obj;
        protoWriter.getClass();
        arr.getClass();
        // Only the first i elements are written. An i larger than the array length throws
        // ArrayIndexOutOfBoundsException.
        for (int i2 = 0; i2 < i; i2++) {
            protoWriter.writeByte(this.offset, i2, arr[i2]);
        }
    }

    public ByteArrayCodec(DefaultHook defaultHook) {
        super(defaultHook);
    }
}
