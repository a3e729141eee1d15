/*
 * Reads up to a counted number of bytes from one stream, then switches to a second stream; closing
 * it closes both.
 */
package unnamed;

import java.io.IOException;

/** The first length bytes of prefix, then the source stream. */
public final class PrefixedStream extends ByteStream {
    public final ByteStream prefix;
    public final ByteStream source;
    public int remainingPrefix;

    public PrefixedStream(ByteStream prefix, int length, ByteStream source) {
        this.prefix = prefix;
        this.remainingPrefix = length;
        this.source = source;
    }

    @Override
    public int read() throws IOException {
        if (remainingPrefix > 0) {
            int b = prefix.read();
            if (b >= 0) {
                remainingPrefix--;
                return b;
            }
            // When prefix ends early, the count is cleared so later reads go straight to source
            // instead of asking prefix again.
            remainingPrefix = 0;
        }
        return source.read();
    }

    @Override
    public void close() throws IOException {
        prefix.close();
        source.close();
    }
}
