package unnamed;

import java.util.Arrays;

/**
 * An immutable byte sequence: a flat array, or a rope of two ByteStrings. Ropes are balanced by
 * depth (see RopeByteString); a flat string is always balanced.
 */
public abstract class ByteString {
    public static final ByteString EMPTY = new Literal(new byte[0]);

    public abstract int size();

    public abstract byte byteAt(int index);

    /** The rope depth: 0 for a flat string. */
    public abstract int getTreeDepth();

    public abstract boolean isBalanced();

    public static ByteString copyFrom(byte[] bytes) {
        return new Literal(Arrays.copyOf(bytes, bytes.length));
    }

    /** A copy of size bytes of bytes from offset. */
    public static ByteString copyFrom(int offset, int size, byte[] bytes) {
        return new Literal(Arrays.copyOfRange(bytes, offset, offset + size));
    }

    public byte[] toByteArray() {
        byte[] out = new byte[size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = byteAt(i);
        }
        return out;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteString && Arrays.equals(toByteArray(), ((ByteString) other).toByteArray());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(toByteArray());
    }

    /** A flat byte array. */
    public static final class Literal extends ByteString {
        public final byte[] bytes;

        public Literal(byte[] bytes) {
            this.bytes = bytes;
        }

        @Override
        public int size() {
            return bytes.length;
        }

        @Override
        public byte byteAt(int index) {
            return bytes[index];
        }

        @Override
        public int getTreeDepth() {
            return 0;
        }

        @Override
        public boolean isBalanced() {
            return true;
        }
    }
}
