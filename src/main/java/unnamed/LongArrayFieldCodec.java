/*
 * Adapts a LongArrayValue to an array field schema. It reports the length, creates empty values
 * and writes each element through the writer's element encoder by index. Reading goes through a
 * LongArrayBuilder: toBuilder seeds one from an existing value, and each readFrom call decodes one
 * long and appends it at count.
 */
package unnamed;

public final class LongArrayFieldCodec extends ArrayFieldSchema
{
    public static final LongArrayFieldCodec INSTANCE;
    
    public LongArrayFieldCodec(final CollectionSource source) {
        super(source);
    }
    
    @Override
    public final int sizeOf(final Object o) {
        return ((LongArrayValue)o).values.length;
    }
    
    @Override
    public final void readFrom(final FieldValueReader reader, final int n, final Object o) {
        final LongArrayBuilder builder = (LongArrayBuilder)o;
        // Each call decodes a single element, so a field of k longs takes k calls. ensureCapacity
        // runs before the store and the increment of count.
        final long value = reader.elementDecoder(this.descriptor, n).readLong();
        Collector.ensureCapacity(builder);
        builder.values[builder.count++] = value;
    }
    
    @Override
    public final Object toBuilder(final Object o) {
        final long[] values = ((LongArrayValue)o).values;
        final LongArrayBuilder builder = new LongArrayBuilder();
        // The builder starts on the value's array with count at its end, so later reads append
        // after the existing elements.
        builder.values = values;
        builder.count = values.length;
        builder.ensureCapacity(10);
        return builder;
    }
    
    @Override
    public final Object newEmptyValue() {
        return new LongArrayValue(new long[0]);
    }
    
    @Override
    public final void writeTo(final ProtoWriter writer, final Object o, final int n) {
        final long[] values = ((LongArrayValue)o).values;
        // Writes the first n elements, using each one's position as the element index. n must not
        // exceed values.length.
        for (int i = 0; i < n; ++i) {
            writer.elementEncoder(this.descriptor, i).writeLong(values[i]);
        }
    }
    
    static {
        INSTANCE = new LongArrayFieldCodec(LongElementSerializer.INSTANCE);
    }
}
