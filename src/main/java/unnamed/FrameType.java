package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** An immutable byte string (paths keep their bytes in one); compared byte by byte, unsigned. */
public final class FrameType implements Comparable {
    public static final FrameType EMPTY = new FrameType(new byte[0]);

    public final byte[] data;
    private transient String utf8;

    public FrameType(byte[] data) {
        this.data = data;
    }

    public static FrameType encodeUtf8(String text) {
        FrameType result = new FrameType(text.getBytes(StandardCharsets.UTF_8));
        result.utf8 = text;
        return result;
    }

    public String utf8() {
        String result = utf8;
        if (result == null) {
            result = new String(data, StandardCharsets.UTF_8);
            utf8 = result;
        }
        return result;
    }

    public int size() {
        return data.length;
    }

    public byte getByte(int index) {
        return data[index];
    }

    public FrameType substring(int beginIndex, int endIndex) {
        if (beginIndex < 0 || endIndex > data.length || endIndex < beginIndex) {
            throw new IllegalArgumentException("begin " + beginIndex + ", end " + endIndex + ", size " + data.length);
        }
        if (beginIndex == 0 && endIndex == data.length) {
            return this;
        }
        return new FrameType(Arrays.copyOfRange(data, beginIndex, endIndex));
    }

    /**
     * substring with default arguments: bit 1 of mask leaves beginIndex at 0, bit 2 leaves
     * endIndex at the size.
     */
    public static FrameType substringWithDefaults(FrameType bytes, int beginIndex, int endIndex, int mask) {
        if ((mask & 1) != 0) {
            beginIndex = 0;
        }
        if ((mask & 2) != 0) {
            endIndex = bytes.size();
        }
        return bytes.substring(beginIndex, endIndex);
    }

    /** Whether this holds other's first byteCount bytes at offset. */
    public boolean rangeEquals(int offset, FrameType other, int byteCount) {
        if (offset < 0 || byteCount < 0 || offset > data.length - byteCount || byteCount > other.data.length) {
            return false;
        }
        for (int i = 0; i < byteCount; i++) {
            if (data[offset + i] != other.data[i]) {
                return false;
            }
        }
        return true;
    }

    public int indexOf(FrameType other, int fromIndex) {
        int limit = data.length - other.data.length;
        for (int i = Math.max(fromIndex, 0); i <= limit; i++) {
            if (rangeEquals(i, other, other.data.length)) {
                return i;
            }
        }
        return -1;
    }

    public int lastIndexOf(FrameType other, int fromIndex) {
        for (int i = Math.min(fromIndex, data.length - other.data.length); i >= 0; i--) {
            if (rangeEquals(i, other, other.data.length)) {
                return i;
            }
        }
        return -1;
    }

    public static int indexOf(FrameType bytes, FrameType other) {
        return bytes.indexOf(other, 0);
    }

    public static int lastIndexOf(FrameType bytes, FrameType other) {
        return bytes.lastIndexOf(other, bytes.size());
    }

    @Override
    public int compareTo(Object o) {
        FrameType other = (FrameType) o;
        int size = Math.min(data.length, other.data.length);
        for (int i = 0; i < size; i++) {
            int a = data[i] & 0xff;
            int b = other.data[i] & 0xff;
            if (a != b) {
                return a < b ? -1 : 1;
            }
        }
        return Integer.compare(data.length, other.data.length);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FrameType && Arrays.equals(data, ((FrameType) o).data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        return utf8();
    }
}
