/*
 * Byte output stream with two modes, set by the constructor used. Mode 0, built with a LineReader,
 * behaves as a plain ByteArrayOutputStream whose toString decodes with the reader's charset. Mode
 * 1, built with an LruByteArrayPool, takes its buffer from the pool and grows by swapping pool
 * buffers under the stream's lock. It hands the buffer back on close or finalize.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class PooledByteArrayStream extends ByteArrayOutputStream {

  public final byte mode;

  public final Object owner;

  public PooledByteArrayStream(LineReader lineReader, int size) {
    super(size);
    this.mode = 0;
    this.owner = lineReader;
  }

  /**
   * Needs mode 1, since owner is cast to the pool. For example, count 200 in a 256-byte buffer
   * plus 100 more bytes asks the pool for 600 and returns the old buffer.
   */
  public final void ensureCapacity(int extra) {
    int used = this.count;
    byte[] current = this.buf;
    if (used + extra > current.length) {
      byte[] grown = ((LruByteArrayPool) this.owner).getBuf(((used + extra) * 2));
      System.arraycopy(current, 0, grown, 0, this.count);
      ((LruByteArrayPool) this.owner).returnBuf(this.buf);
      this.buf = grown;
    }
  }

  @Override
  public final void close() throws IOException {
    switch (mode) {
      case 0:
        super.close();
        break;
      default:
        ((LruByteArrayPool) this.owner).returnBuf(this.buf);
        // After close the buffer belongs to the pool again, so buf is cleared.
        this.buf = null;
        super.close();
        break;
    }
  }

  @Override
  public final void finalize() throws Throwable {
    switch (mode) {
      case 0:
        super.finalize();
        break;
      default:
        ((LruByteArrayPool) this.owner).returnBuf(this.buf);
        break;
    }
  }

  @Override
  public final String toString() {
    switch (mode) {
      case 0:
        int length = this.count;
        // drop a trailing carriage return
        if (length > 0) {
          int last = length - 1;
          if (this.buf[last] == 13) {
            length = last;
          }
        }
        try {
          return new String(this.buf, 0, length, ((LineReader)this.owner).charset.name());
        } catch (UnsupportedEncodingException e) {
          MultiPurposeHandler.throwAssertion(e);
          return null;
        }
      default:
        return super.toString();
    }
  }

  @Override
  public final void write(int b) {
    switch (mode) {
      case 0:
        super.write(b);
        break;
      default:
        synchronized (this) {
          ensureCapacity(1);
          super.write(b);
        }
        break;
    }
  }

  @Override
  public final void write(byte[] b, int off, int len) {
    switch (mode) {
      case 0:
        super.write(b, off, len);
        break;
      default:
        synchronized (this) {
          ensureCapacity(len);
          super.write(b, off, len);
        }
        break;
    }
  }

  public PooledByteArrayStream(LruByteArrayPool cache, int size) {
    super();
    this.mode = 1;
    this.owner = cache;
    // Buffers start at no less than 256 bytes, so a requested size of 10 still gets 256.
    this.buf = cache.getBuf(Math.max(size, 256));
  }
}
