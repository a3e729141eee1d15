/*
 * A sink with two modes, chosen by constructor and recorded in kind. Mode 0 compresses written
 * bytes with a Deflater directly into the segments of a BufferingSink and emits them as they fill.
 * Mode 1 forwards writes to an HttpCodec's output; on close it detaches that output's timeout and
 * sets the codec state. Every Sink method switches on kind and casts source and delegate to that
 * mode's types, so these two fields mean different things in each mode. The closed flag makes
 * close run its work once in either mode.
 */
package unnamed;

import java.io.IOException;
import java.util.zip.Deflater;

public final class DeflaterSink implements Sink {
    /**
     * 0. {@link Deflater} + {@link BufferingSink}
     * 1. {@link HttpCodec} + {@link DelegatingTimeout}
     */
    public final byte kind;
    public final Object source;
    public final Object delegate;
    /**
     * Set by close; in mode 1 it also turns flush into a no-op and makes writes fail.
     */
    public boolean closed;

    public DeflaterSink(BufferingSink sink, Deflater deflater) {
        kind = 0;
        delegate = sink;
        source = deflater;
    }

    public DeflaterSink(HttpCodec codec) {
        kind = 1;
        source = codec;
        // Mode 1 gets its own DelegatingTimeout around the codec output's timeout, so close can
        // later swap that delegate out.
        delegate = new DelegatingTimeout(((BufferedOutput) codec.sink).timeout());
    }

    /**
     * Runs the deflater into the tail segment of the sink's buffer until it yields nothing and
     * reports needsInput; a zero yield without needsInput loops again.
     */
    public void deflate(boolean syncFlush) {
        try {
            BufferingSink realSink = (BufferingSink) delegate;
            Buffer2 buffer = realSink.buffer;
            Deflater deflater = (Deflater) source;

            while (true) {
                SegmentRef s = buffer.writableSegment(1);

                byte[] dataArray = s.data;
                int writableStart = s.limit;
                int compressionDone;
                try {
                    if (syncFlush) {
                        // Output is capped at 8192 minus limit, the free room left in the segment;
                        // flush mode 2 is Deflater.SYNC_FLUSH, which pushes out pending compressed
                        // data.
                        compressionDone = deflater.deflate(dataArray, writableStart, 8192 - writableStart, 2);
                    } else {
                        compressionDone = deflater.deflate(dataArray, writableStart, 8192 - writableStart);
                    }
                } catch (NullPointerException npe) {
                    // The NullPointerException is turned into an IOException that says the
                    // deflater is closed, with the original kept as its cause.
                    IOException ex = new IOException("Deflater already closed");
                    ex.initCause(npe);
                    throw ex;
                }

                if (compressionDone > 0) {
                    // Segment limit and buffer size are advanced before emitSegments, so it sees
                    // the new bytes.
                    s.limit += compressionDone;
                    buffer.size += compressionDone;
                    realSink.emitSegments();
                } else if (deflater.needsInput()) {
                    // A segment taken for output that received nothing is unlinked and recycled
                    // rather than left empty in the buffer.
                    if (s.pos == s.limit) {
                        buffer.head = s.pop();
                        SegmentRecycler.recycle(s);
                    }
                    return;
                }
            }
        } catch (Throwable undeclared) {
            // Checked exceptions such as the IOException above escape through rethrow without
            // being declared.
            throw rethrow(undeclared);
        }
    }

    @Override
    public final void close() {
        Throwable thrown = null;

        byte type = kind;
        Object sourceCopy = source;
        Object delegateCopy = delegate;

        switch (type) {
            case 0:
                Deflater deflater = (Deflater) sourceCopy;
                if (!closed) {
                    try {
                        // finish marks the input as complete, so the following deflate drains the
                        // remaining compressed output before end releases the deflater.
                        deflater.finish();
                        deflate(false);
                    } catch (Throwable e) {
                        thrown = e;
                    }

                    try {
                        deflater.end();
                    } catch (Throwable e) {
                        // Only the first failure of the three steps is kept, but the later steps
                        // still run, so the deflater is ended and the sink closed even if draining
                        // failed.
                        thrown = thrown != null ? thrown : e;
                    }

                    try {
                        ((BufferingSink) delegateCopy).close();
                    } catch (Throwable e) {
                        thrown = thrown != null ? thrown : e;
                    }

                    // closed is set even when a step failed, so a second close does nothing.
                    closed = true;
                    if (thrown != null) throw rethrow(thrown);
                }
                return;
            default:
                HttpCodec codec = (HttpCodec) sourceCopy;
                if (!closed) {
                    closed = true;

                    DelegatingTimeout timeout = (DelegatingTimeout) delegateCopy;
                    TimeoutPolicy previousTimeout = timeout.delegate;
                    // Swapping in NONE detaches the previous policy, whose deadline and timeout
                    // are then cleared.
                    timeout.delegate = TimeoutPolicy.NONE;
                    previousTimeout.clearDeadline();
                    previousTimeout.clearTimeout();

                    codec.state = 3;
                }
        }
    }

    @Override
    public final void flush() {
        switch (kind) {
            case 0:
                // A sync flush first pushes pending compressed bytes into the buffer, and the sink
                // flush then writes them on.
                deflate(true);
                BufferingSink sink = (BufferingSink) delegate;
                sink.flush();
                break;
            default:
                if (!closed) {
                    HttpCodec codec = (HttpCodec) source;
                    BufferedOutput out = (BufferedOutput) codec.sink;
                    out.flush();
                }
        }
    }

    @Override
    public final void write2(Buffer2 source, long byteCount) {
        byte type = kind;
        Object s = this.source;
        // Null check on the source buffer before either mode touches it.
        source.getClass();

        switch (type) {
            case 0:
                // Fails unless byteCount lies between 0 and source.size.
                RangeChecks.checkRange(source.size, 0L, byteCount);
                while (byteCount > 0L) {
                    SegmentRef head = source.head;
                    head.getClass();
                    // Takes at most the head segment's readable bytes; e.g. byteCount 10000 with
                    // 8192 readable in the head feeds 8192 now and 1808 from the next segment on
                    // the next pass.
                    int toDeflate = (int) Math.min(byteCount, head.limit - head.pos);
                    ((Deflater) s).setInput(head.data, head.pos, toDeflate);
                    // deflate returns only once the deflater needs input, so the whole chunk has
                    // been consumed and the head can be advanced by toDeflate.
                    this.deflate(false);

                    source.size -= toDeflate;
                    head.pos += toDeflate;
                    if (head.pos == head.limit) {
                        source.head = head.pop();
                        SegmentRecycler.recycle(head);
                    }

                    byteCount -= toDeflate;
                }
                return;
            default:
                if (this.closed) {
                    // A write after close fails with the message "closed".
                    MultiPurposeHandler.failWithMessage("closed");
                } else {
                    long size = source.size;
                    HttpCodec codec = (HttpCodec) s;
                    // Rejects a negative byteCount or one larger than the buffer holds.
                    if (byteCount < 0L || 0L > size || size < byteCount) {
                        throw new ArrayIndexOutOfBoundsException();
                    }
                    ((BufferedOutput) codec.sink).write2(source, byteCount);
                }
        }
    }

    @Override
    public final TimeoutPolicy timeout() {
        byte t = kind;
        Object o = delegate;
        switch (t) {
            case 0:
                BufferingSink sink = (BufferingSink) o;
                BufferedOutput innerSink = sink.sink;
                // In mode 0 the timeout is the one of the sink underneath the BufferingSink.
                return innerSink.timeout();
            default:
                return (DelegatingTimeout) o;
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0:
                return "DeflaterSink(" + delegate + ")";
            default:
                return super.toString();
        }
    }

    /**
     * The cast to an inferred type parameter lets a checked Throwable be thrown without a throws
     * clause; the return type only lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
