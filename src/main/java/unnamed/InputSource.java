package unnamed;

import okio.Timeout;
import java.io.Closeable;
import java.io.IOException;

/** A stream of bytes read into a buffer (an okio-style source). */
public interface InputSource extends Closeable {
    /** Reads up to byteCount bytes into sink; -1 at the end. */
    long read(Buffer2 sink, long byteCount) throws IOException;

    Timeout timeout();

    @Override
    void close() throws IOException;
}
