package unnamed;

import java.util.Arrays;

/** An immutable run of bytes read from a message. */
public final class ByteStrings {
    public static final ByteStrings EMPTY = new ByteStrings(new byte[0]);

    private final byte[] bytes;

    private ByteStrings(byte[] bytes) {
        this.bytes = bytes;
    }

    /** A copy of size bytes of data from pos. */
    public static ByteStrings copyFrom(int pos, int size, byte[] data) {
        byte[] copy = new byte[size];
        System.arraycopy(data, pos, copy, 0, size);
        return new ByteStrings(copy);
    }

    public int size() {
        return bytes.length;
    }

    public byte byteAt(int index) {
        return bytes[index];
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteStrings && Arrays.equals(bytes, ((ByteStrings) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
