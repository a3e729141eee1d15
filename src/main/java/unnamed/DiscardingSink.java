package unnamed;

import okio.Timeout;

/** A sink that drops everything written to it. */
public final class DiscardingSink implements Sink {
    private final Timeout timeout = new Timeout();

    @Override
    public Timeout timeout() {
        return timeout;
    }

    @Override
    public void write2(Buffer2 source, long byteCount) {
        source.readByteArray(byteCount);
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }
}
