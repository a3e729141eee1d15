/*
 * A contract for decoding one frame from a ByteBuffer at a given offset and reporting it through a
 * FrameCallback.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface FrameReader {
    void decodeFrame(SqliteBindings sqliteBindings, ByteBuffer byteBuffer, long offset, FrameCallback callback);
}
