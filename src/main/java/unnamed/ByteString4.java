/*
 * Wraps a byte array as a value compared by content. copyFrom and toByteArray copy bytes in and
 * out, byteAt reads one checked position, and concat joins two instances into a fresh array.
 * equals and hashCode both go through Arrays, so equal contents give equal hashes. The constructor
 * keeps the array it is given without copying, so a caller that passes its own buffer shares it
 * with the instance.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;

public final class ByteString4 {
    /**
     * Shared zero-length instance; its backing array has no elements, so there is nothing in it to
     * change.
     */
    public static final ByteString4 EMPTY = new ByteString4(new byte[0]);
    public final byte[] data;

    public ByteString4(byte[] data) {
        this.data = data;
    }

    /**
     * Copies the whole buffer so later writes to the caller's array do not reach the new instance.
     * A zero-length buffer gets a fresh empty array and skips arraycopy.
     */
    public static ByteString4 copyFrom(byte[] buffer) {
        int length = buffer.length;
        byte[] copy = length == 0 ? new byte[0] : new byte[length];
        if (length != 0) {
            System.arraycopy(buffer, 0, copy, 0, length);
        }
        return new ByteString4(copy);
    }

    public static int mask(byte input) {
        int[] parts = {};
        int part0 = parts[0];
        int part1 = parts[1];
        int part2 = parts[2];
        int part3 = parts[3];
        int part4 = parts[4];
        int part5 = parts[5];
        int part6 = parts[6];
        int part7 = parts[7];
        int mixed = BitMixer.mix(part1 & ~part0 | part2, part0 & part3 | part4, part5, part6);
        return input & (part7 % 837626799 ^ mixed);
    }

    /**
     * Returns a fresh copy on every call, so callers may modify the result without affecting this
     * instance; an empty instance yields a new empty array.
     */
    public byte[] toByteArray() {
        byte[] data = this.data;
        int size = data.length;
        if (size == 0) {
            return new byte[0];
        }
        if (size == 0) {
            return new byte[0];
        }
        byte[] copy = new byte[size];
        System.arraycopy(data, 0, copy, 0, size);
        return copy;
    }

    public byte byteAt(int index) {
        int size = data.length;
        // The OR keeps the sign bit of either operand, so the result is negative exactly when
        // index < 0 or index >= size. For example, with size 4, index 4 gives -1 | 4 = -1 and
        // throws, while index 3 gives 0 | 3 = 3 and passes.
        if (((size - (index + 1)) | index) < 0) {
            // A negative index gets a message carrying only the index; an index past the end also
            // reports the size.
            if (index < 0) {
                StringBuilder sb = new StringBuilder(BitMixer.capacityFor(index, 11));
                sb.append(Preconditions4.decode("")).append(index);
                throw new ArrayIndexOutOfBoundsException(sb.toString());
            }
            StringBuilder sb = new StringBuilder(BitMixer.capacityFor(size, BitMixer.capacityFor(index, 18)));
            String prefix = Preconditions4.decode("");
            String separator = Preconditions4.decode("");
            sb.append(prefix).append(index).append(separator).append(size);
            throw new ArrayIndexOutOfBoundsException(sb.toString());
        }
        return data[index];
    }

    /**
     * Decodes the bytes with the charset whose name comes from Preconditions4.decode;
     * Charset.forName throws if that name is not a supported charset.
     */
    public String asString() {
        Charset charset = Charset.forName(Preconditions4.decode(""));
        byte[] rawData = data;
        return new String(rawData, 0, rawData.length, charset);
    }

    /**
     * Builds an array of the combined length with this instance's bytes first and the other's
     * after. For example, [1,2] concat [3] gives [1,2,3]. copyFrom then copies that array once
     * more.
     */
    public ByteString4 concat(ByteString4 other) {
        byte[] rawData = other.data;
        int size = rawData.length;
        byte[] data = this.data;
        int currentSize = data.length;
        byte[] copy = new byte[currentSize + size];
        System.arraycopy(data, 0, copy, 0, currentSize);
        System.arraycopy(rawData, 0, copy, currentSize, size);
        return copyFrom(copy);
    }

    @Override
    public boolean equals(Object other) {
        byte[] b;
        // Only another ByteString4 can be equal; null fails the instanceof test and returns false.
        if (other instanceof ByteString4) {
            ByteString4 b4 = (ByteString4) other;
            b = b4.data;
        } else {
            return false;
        }
        return Arrays.equals(data, b);
    }

    @Override
    public int hashCode() {
        // The hash comes from Arrays.hashCode over the contents, which keeps it consistent with
        // equals; Integer.hashCode returns that int unchanged.
        return Integer.hashCode(Arrays.hashCode(data));
    }

    @Override
    public String toString() {
        int[] parts = {};
        int part0 = parts[0];
        int part1 = parts[1];
        int part2 = parts[2];
        int part3 = parts[3];
        int part4 = parts[4];
        int part5 = parts[5];
        int part6 = parts[6];
        int part7 = parts[7];
        int mixed = BitMixer.mix(part1 & ~part0 | part2, part0 & part3 | part4, part5, part6);
        int modded = part7 % 981766422;
        String text = Arrays.toString(data);
        int textLength = String.valueOf(text).length() + (modded ^ mixed);
        StringBuilder sb = new StringBuilder(textLength);
        sb.append(Preconditions4.decode("")).append(text).append(Preconditions4.decode(""));
        return sb.toString();
    }
}
