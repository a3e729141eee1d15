/*
 * Wrapper with two modes. Type 0 holds a SQLiteProgram and forwards parameter binds and close to
 * it. Type 1 holds a duplicate of a ByteBuffer, with its own position over the same content, and
 * serves reads from it. The bind methods work only in mode 0 and the buffer methods only in mode
 * 1; the wrong mode fails the cast.
 */
package unnamed;

import android.database.sqlite.SQLiteProgram;

import java.io.Closeable;
import java.nio.ByteBuffer;

public class SqliteBindings implements Closeable {
    public final byte type;
    public final Object target;

    public SqliteBindings(final SQLiteProgram program) {
        this.type = 0;
        this.target = program;
    }

    public SqliteBindings(final ByteBuffer byteBuffer) {
        this.type = 1;
        this.target = byteBuffer.duplicate();
    }

    private final void noop() {
    }

    @Override
    public final void close() {
        // Only the program mode closes anything; close in buffer mode does nothing.
        switch (this.type) {
            case 0:
                ((SQLiteProgram) this.target).close();
                return;
            default:
                return;
        }
    }

    public void bindBlob2(final int n, final byte[] array) {
        ((SQLiteProgram) this.target).bindBlob(n, array);
    }

    public void bindDouble2(final int n, final double n2) {
        ((SQLiteProgram) this.target).bindDouble(n, n2);
    }

    public void bindLong2(final int n, final long n2) {
        ((SQLiteProgram) this.target).bindLong(n, n2);
    }

    public void bindNull2(final int n) {
        ((SQLiteProgram) this.target).bindNull(n);
    }

    public void bindString2(final int n, final String s) {
        ((SQLiteProgram) this.target).bindString(n, s);
    }

    public long getPosition() {
        return ((ByteBuffer) this.target).position();
    }

    public int transferTo(final ByteBuffer byteBuffer) {
        final ByteBuffer byteBuffer2 = (ByteBuffer) this.target;
        // Returns -1 once the source is exhausted while the destination still has room. Otherwise
        // it copies the smaller of the two remainders: with 10 bytes left and room for 4, it moves
        // 4, and a full destination returns 0.
        if (byteBuffer2.remaining() == 0 && byteBuffer.remaining() > 0) {
            return -1;
        }
        final int min = Math.min(byteBuffer.remaining(), byteBuffer2.remaining());
        final byte[] b = new byte[min];
        byteBuffer2.get(b);
        byteBuffer.put(b);
        return min;
    }
}
