/*
 * Reads an HTTP/2 header block that may span several CONTINUATION frames, handing out payload
 * bytes of the current frame and reading the next frame header once they run out.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class ContinuationSource implements Snapshot {
    public final InputSource source;
    /**
     * Flags byte of the current frame; its 0x4 bit is END_HEADERS, which ends the block.
     */
    public int flags;
    public int previousStreamId;
    public int length;
    public int padding;
    /**
     * Payload bytes still unread in the current frame; zero means the next header must be read
     * first.
     */
    public int remaining;

    public ContinuationSource(InputSource source) {
        this.source = source;
    }

    @Override
    public final long read(Buffer2 sink, long byteCount) {
        while (true) {
            int i = remaining;
            InputSource source = this.source;
            if (i == 0) {
                source.skip(padding);
                padding = 0;
                if ((flags & 4) != 0) {
                    return -1;
                }
                int previousStreamId = this.previousStreamId;
                // A frame header is a 24-bit length, a type byte, a flags byte and a 4-byte stream
                // id; masking with Integer.MAX_VALUE below clears the reserved top bit of the id.
                int length = OkHttpUtil.readMedium(source);
                this.length = length;
                this.remaining = length;
                int type = source.readByte() & 255;
                byte p1 = source.readByte();
                this.flags = p1 & 255;
                Logger logger = Http2Logger.logger;
                Level level = Level.FINE;
                if (logger.isLoggable(level)) {
                    FrameType frameType = Http2Frames.FRAME_TYPE;
                    logger.fine(Http2Frames.formatHeader(true, this.previousStreamId, this.length, type, this.flags));
                }
                this.previousStreamId = source.readInt() & Integer.MAX_VALUE;
                // Only a type 9 frame on the same stream may continue the block; anything else is
                // reported through Logger2.fail and 0 is returned.
                if (type == 9) {
                    if (this.previousStreamId != previousStreamId) {
                        Logger2.fail("TYPE_CONTINUATION streamId changed");
                        return 0;
                    }
                } else {
                    Logger2.fail(Formats.concat(type, " != TYPE_CONTINUATION"));
                    return 0;
                }
            } else {
                // Reads are capped at what is left in the frame: with 10 bytes remaining, a
                // request for 100 returns at most 10, and the next call reads a new header.
                long read = source.read(sink, Math.min(byteCount, this.remaining));
                if (read == -1) {
                    return -1;
                }
                this.remaining -= (int) read;
                return read;
            }
        }
    }

    @Override
    public final void close() {
    }

    @Override
    public final Timeout timeout() {
        return this.source.timeout();
    }
}
