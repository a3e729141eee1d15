/*
 * Writes buffered bytes into a shared random-access file at this sink's own running offset, which
 * starts at zero. Each write drains segments from the source buffer, seeking and writing under the
 * file's monitor, and returns each emptied segment to the pool. Closing decrements the file's
 * reference count under its lock. The file itself is closed only by the last open sink, and only
 * after a close was requested.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

public final class FileSink implements Sink {

    public final Sink2 file;
    /**
     * File offset where the next write begins; it grows by each write's byteCount.
     */
    public long position;
    public boolean closed;

    public FileSink(Sink2 file) {
        if (file == null) {
            throw new NullPointerException();
        }
        this.file = file;
        this.position = 0L;
    }

    @Override
    public void write2(Buffer2 source, long byteCount) {
        if (source == null) {
            throw new NullPointerException();
        }
        if (closed) {
            throw new IllegalStateException("closed");
        }
        Sink2 file = this.file;
        long fileOffset = this.position;
        Util.checkOffsetAndCount(source.size, 0L, byteCount);
        long fileOffsetEnd = fileOffset + byteCount;
        while (fileOffset < fileOffsetEnd) {
            Segment head = source.head;
            // Copies the smaller of what the request still needs and what the head segment holds;
            // with 10 bytes left and a segment at pos 0, limit 8192, it copies 10.
            int toCopy = (int) Math.min(fileOffsetEnd - fileOffset, head.limit - head.pos);
            byte[] data = head.data;
            int pos = head.pos;
            // Seek and write run as one step under the file's monitor, so another sink on the same
            // file cannot move the file pointer between them.
            synchronized (file) {
                try {
                    file.randomAccessFile.seek(fileOffset);
                    file.randomAccessFile.write(data, pos, toCopy);
                } catch (IOException e) {
                    throw sneakyThrow(e);
                }
            }
            head.pos += toCopy;
            fileOffset += toCopy;
            source.size -= toCopy;
            if (head.pos == head.limit) {
                // the head segment is fully written, hand it back to the pool
                source.head = head.pop();
                SegmentPool.recycle(head);
            }
        }
        position += byteCount;
    }

    @Override
    public void flush() {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        Sink2 file = this.file;
        synchronized (file) {
            try {
                // Forces data already written through the descriptor out to the storage device.
                file.randomAccessFile.getFD().sync();
            } catch (IOException e) {
                throw sneakyThrow(e);
            }
        }
    }

    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }

        // Set before the count changes, so a second close returns at once and never decrements
        // refCount twice.
        closed = true;

        Sink2 file = this.file;
        final ReentrantLock lock = file.lock;
        lock.lock();
        try {
            file.refCount--;
            if (file.refCount != 0) {
                // Other sinks on this file are open. Do nothing.
                return;
            }
            if (!file.closeRequested) {
                // Closing the file was not requested yet. Do nothing.
                return;
            }
        } finally {
            lock.unlock();
        }

        // If we get here, we're the last sink on this file and we should close it.
        synchronized (file) {
            try {
                file.randomAccessFile.close();
            } catch (IOException e) {
                throw sneakyThrow(e);
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked IOException escape unchanged; the return type only
        // lets callers write throw.
        throw (T) thrown;
    }
}
