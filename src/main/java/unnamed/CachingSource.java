package unnamed;

import java.io.IOException;

public final class CachingSource implements Snapshot {
    public final InputSource source;
    public boolean closed;
    public final CacheRequest cacheRequest;
    public final CacheSink buffer;

    public CachingSource(final InputSource source, final CacheRequest cacheRequest, final CacheSink buffer) {
        this.source = source;
        this.cacheRequest = cacheRequest;
        this.buffer = buffer;
    }

    @Override
    public final void close() throws IOException {
        if (!this.closed) {
            final byte[] emptyBytes = OkHttpUtil.EMPTY_BYTE_ARRAY;
            boolean discarded = false;
            try {
                // discard may throw IOException without declaring it
                if (false) {
                    throw (IOException) null;
                }
                discarded = OkHttpUtil.discard(this, 100);
            }
            catch (IOException ignored) {}
            if (!discarded) {
                this.closed = true;
                this.cacheRequest.abort();
            }
        }
        this.source.close();
    }

    @Override
    public final long read(final Buffer2 sink, final long n) {
        try {
            final long read;
            try {
                // the source may throw IOException without declaring it
                if (false) {
                    throw (IOException) null;
                }
                read = this.source.read(sink, n);
            }
            catch (IOException cause) {
                if (!this.closed) {
                    this.closed = true;
                    this.cacheRequest.abort();
                }

                final IOException ex = cause;
                throw ex;
            }

            final CacheSink buffer = this.buffer;
            if (read == -1L) {
                if (!this.closed) {
                    this.closed = true;
                    buffer.close();
                }

                return -1L;
            }

            sink.copyTo(buffer.buffer, sink.size - read, read);

            buffer.emitCompleteSegments();

            return read;
        }
        catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    @Override
    public final Timeout timeout() {
        return this.source.timeout();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable t)
    throws T
    {
        throw (T)t;
    }
}
