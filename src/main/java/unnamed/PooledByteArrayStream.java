package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class PooledByteArrayStream extends ByteArrayOutputStream {

  public final byte mode;

  public final Object owner;

  public PooledByteArrayStream(LineReader lineReader, int i) {
    super(i);
    this.mode = 0;
    this.owner = lineReader;
  }

  public final void ensureCapacity(int i) {
    int i2 = this.count;
    byte[] bArr = this.buf;
    if (i2 + i > bArr.length) {
      byte[] p = ((RoleCache) this.owner).getBuf(((i2 + i) * 2));
      System.arraycopy(bArr, 0, p, 0, this.count);
      ((RoleCache) this.owner).returnBuf(this.buf);
      this.buf = p;
    }
  }

  @Override
  public final void close() throws IOException {
    switch (mode) {
      case 0:
        super.close();
        break;
      default:
        ((RoleCache) this.owner).returnBuf(this.buf);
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
        ((RoleCache) this.owner).returnBuf(this.buf);
        break;
    }
  }

  @Override
  public final String toString() {
    switch (mode) {
      case 0:
        int i = this.count;
        // drop a trailing carriage return
        if (i > 0) {
          int i2 = i - 1;
          if (this.buf[i2] == 13) {
            i = i2;
          }
        }
        try {
          return new String(this.buf, 0, i, ((LineReader)this.owner).charset.name());
        } catch (UnsupportedEncodingException e) {
          MultiPurposeHandler.throwAssertion(e);
          return null;
        }
      default:
        return super.toString();
    }
  }

  @Override
  public final void write(int i) {
    switch (mode) {
      case 0:
        super.write(i);
        break;
      default:
        synchronized (this) {
          ensureCapacity(1);
          super.write(i);
        }
        break;
    }
  }

  @Override
  public final void write(byte[] bArr, int i, int i2) {
    switch (mode) {
      case 0:
        super.write(bArr, i, i2);
        break;
      default:
        synchronized (this) {
          ensureCapacity(i2);
          super.write(bArr, i, i2);
        }
        break;
    }
  }

  public PooledByteArrayStream(RoleCache resolverExtra, int i) {
    super();
    this.mode = 1;
    this.owner = resolverExtra;
    this.buf = resolverExtra.getBuf(Math.max(i, 256));
  }
}
