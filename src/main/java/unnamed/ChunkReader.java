/*
 * Reader contract: long-returning read from a ByteSink, seek, and buffer access.
 */
package unnamed;

import java.io.IOException;

public interface ChunkReader {
    SeekMap2 getBuffer();

    long readLong(ByteSink byteSink) throws IOException;

    void seek(long position);
}
