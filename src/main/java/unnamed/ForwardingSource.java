/*
 * Source that forwards reads to the connection's InputSource and exposes that source's timeout
 * through a TimeoutWrapper. A failed read releases the connection's owner, moves the connection
 * from state 5 to 6 through markClosed, and rethrows the same IOException without declaring it.
 */
package unnamed;

import java.io.IOException;

public abstract class ForwardingSource implements Snapshot {
    public boolean closed;
    public final StreamState connection;
    public final TimeoutWrapper timeoutWrapper;

    public ForwardingSource(StreamState connection) {
        this.connection = connection;
        this.timeoutWrapper = new TimeoutWrapper(((InputSource) connection.source).timeout());
    }

    public final void markClosed() {
        StreamState connection = this.connection;
        byte state = connection.state;
        // State 6 is set only below, so repeat calls return here.
        if (state == 6) {
            return;
        }
        if (state == 5) {
            // Timeout.NONE is swapped in so the wrapper no longer points at the old timeout, whose
            // deadline and timeout are then cancelled.
            TimeoutWrapper wrapper = this.timeoutWrapper;
            Timeout timeout = wrapper.timeout;
            wrapper.timeout = Timeout.NONE;
            timeout.cancelDeadline();
            timeout.cancelTimeout();
            connection.state = 6;
            return;
        }
        // Any state other than 5 or 6 is passed to Logger4.log with a "state: " label.
        Logger4.log(connection.state, "state: ");
    }

    @Override
    public long read(Buffer2 sink, long byteCount) {
        try {
            StreamState connection = this.connection;
            // getClass() throws NullPointerException on a null sink before any read.
            sink.getClass();
            try {
                // Lets IOException be caught although read() does not declare it.
                if (false) {
                    throw (IOException) null;
                }
                return ((InputSource) connection.source).read(sink, byteCount);
            } catch (IOException e) {
                ((StreamOwner) connection.owner).release();
                markClosed();
                throw e;
            }
        } catch (Throwable error) {
            throw sneakyRethrow(error);
        }
    }

    @Override
    public final Timeout timeout() {
        return timeoutWrapper;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
