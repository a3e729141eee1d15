/*
 * Runs as a queued task that drops a pushed stream's data: it skips the given byte count from the
 * buffer, writes a reset frame for the stream id with code 9, and then removes that id from the
 * owner's pending push streams while holding the owner's lock.
 */
package unnamed;

import java.io.IOException;

public final class DiscardStreamTask extends QueueTask {
    public final MultiplexedConnection owner;
    public final int streamId;
    public final Buffer2 stream;
    public final int byteCount;
    public DiscardStreamTask(String s, MultiplexedConnection connection, int i, Buffer2 buffer, int i1, boolean z) {
        super(s, true);
        this.owner = connection;
        this.streamId = i;
        this.stream = buffer;
        this.byteCount = i1;
    }

    @Override
    public final long discardStream() {
        try {
            if (false) {
                throw (IOException) null;
            }
            DatabaseHandle handle = this.owner.pushHandler;
            Buffer2 source = this.stream;
            int count = this.byteCount;
            // getClass() throws NullPointerException when the connection has no push handler, so
            // nothing is skipped or reset in that case.
            handle.getClass();
            long skipCount = (long) count;
            source.skip(skipCount);
            this.owner.frameWriter.resetStream(this.streamId, 9);
            synchronized (this.owner) {
                this.owner.pendingPushStreams.remove(this.streamId);
            }
        } catch (IOException e) {
            return -1;
        }
        // The result is -1 both after a normal run and after an IOException.
        return -1;
    }
}
