/*
 * Schema adapter for fields stored as long[]. It reports array sizes, reads values one at a time
 * into a growable builder, and writes the first count values back, each with the field descriptor
 * and its index.
 */
package unnamed;

public final class LongArrayAdapter extends ArrayFieldSchema {
    public static final LongArrayAdapter INSTANCE = new LongArrayAdapter(ProtoTypes.DEFAULT_HOOK);

    public LongArrayAdapter(DefaultHook defaultHook) {
        super(defaultHook);
    }

    @Override
    public final int size(Object obj) {
        long[] values = (long[]) obj;
        return values.length;
    }

    @Override
    public final void readElement(FieldValueReader fieldValueReader, int i, Object obj) {
        LongArrayBuilder longArrayBuilder = (LongArrayBuilder) obj;
        long value = fieldValueReader.readLong(this.descriptor, i);
        // Space is ensured first because the value is stored at index count, which then advances.
        ArrayBuilderBase.ensureSpace(longArrayBuilder);
        longArrayBuilder.values[longArrayBuilder.count++] = value;
    }

    @Override
    public final Object toBuilder(Object obj) {
        long[] values = (long[]) obj;
        LongArrayBuilder longArrayBuilder = new LongArrayBuilder();
        longArrayBuilder.values = values;
        longArrayBuilder.count = values.length;
        // Starts from the given array with count equal to its length, then requests capacity 10
        // for later reads.
        longArrayBuilder.ensureCapacity(10);
        return longArrayBuilder;
    }

    @Override
    public final Object newEmptyArray() {
        return new long[0];
    }

    @Override
    public final void writeElements(ProtoWriter protoWriter, Object obj, int i) {
        long[] values = (long[]) obj;
        for (int index = 0; index < i; index++) {
            protoWriter.writeLong(this.descriptor, index, values[index]);
        }
    }
}
