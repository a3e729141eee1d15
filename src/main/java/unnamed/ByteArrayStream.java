/*
 * Serves an array's bytes in order from a cursor that only moves forward, and gives -1 once the
 * cursor reaches the end.
 */
package unnamed;

/** Reads the bytes of an array. */
public final class ByteArrayStream extends ByteStream {
    public final byte[] data;
    public int position;

    public ByteArrayStream(byte[] data) {
        this.data = data;
    }

    @Override
    public int read() {
        // Masking with 0xFF turns byte -1 into 255, which keeps -1 free to mean end of data.
        return position < data.length ? data[position++] & 0xFF : -1;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        if (position >= data.length) return -1;
        // Clamps to what remains: with 10 bytes, position 7 and length 5, only 3 are copied.
        int n = Math.min(length, data.length - position);
        System.arraycopy(data, position, buffer, offset, n);
        position += n;
        return n;
    }
}
