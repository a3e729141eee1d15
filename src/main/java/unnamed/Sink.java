/*
 * Byte sink contract: a timeout, a write of byteCount bytes from a Buffer2, and flush and close
 * that redeclare the Closeable and Flushable methods without checked IOException.
 */
package unnamed;

import okio.Timeout;
import java.io.Closeable;
import java.io.Flushable;

public interface Sink extends Closeable, Flushable {
    Timeout timeout();

    void write2(Buffer2 source, long byteCount);

    @Override
    void flush();

    @Override
    void close();
}
