/*
 * Presents the first length bytes of a backing array as a byte sequence of that size. The
 * constructor checks that length fits the array, byteAt bounds-checks against length rather than
 * the array size, and unsafeByteAt skips that check.
 */
package unnamed;

public final class BoundedByteArray extends LiteralByteArray {
    public final int length;

    public BoundedByteArray(byte[] bytes, int length) {
        super(bytes);
        LiteralByteArray.checkRange(0, length, bytes.length);
        this.length = length;
    }

    @Override
    public final byte byteAt(int index) {
        // For length 4, index 4 gives 4 - 5 = -1, and index -1 ORs in a negative value, so both
        // fall through to the error paths.
        int i = this.length;
        // negative whenever index lies outside [0, length)
        if ((i - (index + 1) | index) >= 0) {
            return this.bytes[index];
        }
        if (index < 0) {
            // The capacity is the digits of index plus the 11 characters of the prefix.
            StringBuilder expected_error = new StringBuilder(String.valueOf(index).length() + 11);
            String message = CommonUtils.appendStringAndInt("Index < 0: ", index, expected_error);
            throw new ArrayIndexOutOfBoundsException(message);
        }
        // The 18 extra characters are the 16-character prefix plus the 2-character separator
        // between index and length.
        StringBuilder sb = new StringBuilder(String.valueOf(index).length() + 18 + String.valueOf(i).length());
        String message = SetUtils.appendIntPair(index, i, "Index > length: ", ", ", sb);
        throw new ArrayIndexOutOfBoundsException(message);
    }

    @Override
    public final byte unsafeByteAt(int index) {
        return this.bytes[index];
    }

    @Override
    public final int size() {
        return this.length;
    }
}
