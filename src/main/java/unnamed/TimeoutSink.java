/*
 * Sink with two modes selected by type. In mode 0 it wraps another TimeoutSink and brackets each
 * close, flush and write of it with a WatchdogTimeout's enter and exit. A fired watchdog becomes a
 * timeout exception, and writes are cut into chunks of about 64 KiB of buffered segments. Any
 * other type writes straight to an OutputStream, checking a plain Timeout between segments and
 * recycling drained ones.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class TimeoutSink implements Sink {
    public final byte type;
    public final Object first;
    public final Object second;

    public TimeoutSink(Object first, Object second, byte type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void close() {
        try {
            byte b = this.type;
            Object obj = this.first;
            switch (b) {
                case 0: {
                    WatchdogTimeout timeout = (WatchdogTimeout) obj;
                    TimeoutSink sink = (TimeoutSink) this.second;
                    // enter arms the watchdog only for the duration of the delegate call.
                    timeout.enter();
                    try {
                        sink.close();
                    } catch (Throwable e) {
                        Throwable error = e;
                        // An IOException is replaced by a timeout exception only when exit reports
                        // the watchdog fired; other throwables pass through unchanged.
                        if (e instanceof IOException) {
                            error = timeout.exit() ? timeout.newTimeoutException((IOException) e) : e;
                        }
                        timeout.exit();
                        throw error;
                    }
                    // A close that succeeded still fails if the watchdog fired meanwhile, with a
                    // timeout exception that has no cause.
                    if (timeout.exit()) {
                        throw timeout.newTimeoutException(null);
                    }
                    return;
                }
                default:
                    ((OutputStream) obj).close();
                    return;
            }
        } catch (Throwable thrown) {
            // sneakyThrow lets checked exceptions leave unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void flush() {
        try {
            byte b = this.type;
            Object obj = this.first;
            switch (b) {
                case 0: {
                    WatchdogTimeout timeout = (WatchdogTimeout) obj;
                    TimeoutSink sink = (TimeoutSink) this.second;
                    // Same enter and exit bracket as close, around the delegate's flush.
                    timeout.enter();
                    try {
                        sink.flush();
                    } catch (Throwable e) {
                        Throwable error = e;
                        if (e instanceof IOException) {
                            error = timeout.exit() ? timeout.newTimeoutException((IOException) e) : e;
                        }
                        timeout.exit();
                        throw error;
                    }
                    if (timeout.exit()) {
                        throw timeout.newTimeoutException(null);
                    }
                    return;
                }
                default:
                    ((OutputStream) obj).flush();
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void write2(Buffer2 source, long byteCount) {
        try {
            byte b = this.type;
            Object obj = this.first;
            Object obj2 = this.second;
            source.getClass();
            switch (b) {
                case 0:
                    // byteCount is checked against source.size from offset 0 before anything is
                    // written.
                    RangeChecks.checkOffsetAndCount(source.size, 0L, byteCount);
                    long remaining = byteCount;
                    // Example with 8192-byte segments and byteCount 100000: the first pass sums 8
                    // segments to 65536 and writes that. The second pass reaches 40960 after 5
                    // segments, clamps to 34464, and ends the loop.
                    while (remaining > 0L) {
                        BufferSegment segment = source.head;
                        segment.getClass();
                        long toWrite = 0L;
                        // gather up to 64 KiB of buffered segments per write
                        while (toWrite < 65536L) {
                            toWrite += segment.limit - segment.pos;
                            // Clamping keeps the chunk within the requested count even when the
                            // last segment holds extra bytes.
                            if (toWrite >= remaining) {
                                toWrite = remaining;
                                break;
                            }
                            segment = segment.next;
                            segment.getClass();
                        }
                        WatchdogTimeout timeout = (WatchdogTimeout) obj;
                        TimeoutSink sink = (TimeoutSink) obj2;
                        // Each chunk gets its own bracket, so the timeout applies per chunk, not
                        // to the whole write.
                        timeout.enter();
                        try {
                            sink.write2(source, toWrite);
                        } catch (Throwable e) {
                            Throwable error = e;
                            if (e instanceof IOException) {
                                error = timeout.exit() ? timeout.newTimeoutException((IOException) e) : e;
                            }
                            timeout.exit();
                            throw error;
                        }
                        if (timeout.exit()) {
                            throw timeout.newTimeoutException(null);
                        }
                        // The next pass starts again at source.head, relying on the delegate
                        // having consumed this chunk from source.
                        remaining -= toWrite;
                    }
                    return;
                default:
                    RangeChecks.checkOffsetAndCount(source.size, 0L, byteCount);
                    long left = byteCount;
                    while (left > 0) {
                        ((Timeout) obj2).throwIfReached();
                        BufferSegment segment = source.head;
                        segment.getClass();
                        // At most one segment's readable bytes per pass: with 10000 left and a
                        // segment of 8192, it writes 8192, then 1808 from the next segment.
                        int count = (int) Math.min(left, segment.limit - segment.pos);
                        ((OutputStream) obj).write(segment.data, segment.pos, count);
                        int pos = segment.pos + count;
                        segment.pos = pos;
                        long written = count;
                        left -= written;
                        source.size -= written;
                        // A drained segment is unlinked from the head and recycled; a partly read
                        // one stays, with pos advanced.
                        if (pos == segment.limit) {
                            source.head = segment.pop();
                            SegmentRecycler.recycle(segment);
                        }
                    }
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Timeout timeout() {
        // Mode 0 exposes the watchdog; other modes expose the Timeout stored in second.
        switch (this.type) {
            case 0:
                return (WatchdogTimeout) this.first;
            default:
                return (Timeout) this.second;
        }
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 0:
                return "AsyncTimeout.sink(" + ((TimeoutSink) this.second) + ")";
            default:
                return "sink(" + ((OutputStream) this.first) + ")";
        }
    }

    // rethrows checked exceptions from methods that do not declare them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; the return type only
        // lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
