package unnamed;

import java.util.Arrays;

/** The fields of a message that its schema does not know, kept by tag in the order read. */
public final class UnknownFieldSetLite {
    private int count;
    private int[] tags;
    private Object[] values;

    private UnknownFieldSetLite(int count, int[] tags, Object[] values) {
        this.count = count;
        this.tags = tags;
        this.values = values;
    }

    public static UnknownFieldSetLite newInstance() {
        return new UnknownFieldSetLite(0, new int[8], new Object[8]);
    }

    /** Adds a field: a Long (varint, fixed64), Integer (fixed32), ByteStrings or a nested set (group). */
    public void addField(int tag, Object value) {
        if (count == tags.length) {
            int grown = count < 4 ? 8 : count + (count >> 1);
            tags = Arrays.copyOf(tags, grown);
            values = Arrays.copyOf(values, grown);
        }
        tags[count] = tag;
        values[count] = value;
        count++;
    }

    public int getCount() {
        return count;
    }

    public int getTag(int index) {
        return tags[index];
    }

    public Object getValue(int index) {
        return values[index];
    }
}
