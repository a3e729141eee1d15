/*
 * Adapts double[] fields to the generic array field schema, which reports sizes, creates empty
 * arrays and writes each element through a ProtoWriter. Reads go one element at a time into a
 * growable Collector. toBuilder wraps an existing array in a Collector, so later reads append
 * after its current values.
 */
package unnamed;

public final class DoubleArrayCodec extends ArrayFieldSchema {
    public static final DoubleArrayCodec INSTANCE = new DoubleArrayCodec(DoubleElementCodec.INSTANCE);

    @Override
    public final int sizeOf(Object obj) {
        double[] values = (double[]) obj;
        // getClass() throws NullPointerException on a null array, so null input fails here rather
        // than later.
        values.getClass();
        return values.length;
    }

    @Override
    public final void readElement(FieldValueReader fieldValueReader, int index, Object obj) {
        Collector collector = (Collector) obj;
        collector.getClass();
        double readDouble = fieldValueReader.readDouble(descriptor, index);
        // Capacity is grown before the store, so size++ stays inside the array.
        CollectorBase.ensureSpace(collector);
        collector.values[collector.size++] = readDouble;
    }

    @Override
    public final Object toBuilder(Object obj) {
        double[] values = (double[]) obj;
        values.getClass();
        Collector collector = new Collector();
        collector.values = values;
        // Size starts at the full length, so the next readElement appends after the existing
        // values: with a 3-element array, the first read goes to index 3.
        collector.size = values.length;
        collector.ensureCapacity(10);
        return collector;
    }

    @Override
    public final Object newEmptyArray() {
        return new double[0];
    }

    @Override
    public final void writeElements(ProtoWriter protoWriter, Object obj, int count) {
        double[] values = (double[]) obj;
        protoWriter.getClass();
        values.getClass();
        // Only the first count elements are written; a count larger than the array length throws
        // ArrayIndexOutOfBoundsException.
        for (int index = 0; index < count; index++) {
            protoWriter.writeDouble(descriptor, index, values[index]);
        }
    }

    public DoubleArrayCodec(DefaultHook defaultHook) {
        super(defaultHook);
    }
}
