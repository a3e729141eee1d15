package unnamed;

import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.system.StructPollfd;

import java.io.FileDescriptor;
import java.io.InterruptedIOException;

/**
 * Copies what an installer session's client writes into a staged file. readEnd is the pipe end handed
 * to the client (through a dup); the thread reads the other end and writes each chunk to
 * fileDescriptor (the staged file, opened by the session). finished is set once the client closed its
 * end and every byte is written; cancel() stops the copy and closes the file.
 */
public final class PipeWriter extends Thread {
    public FileDescriptor fileDescriptor;
    public final FileDescriptor readEnd;
    public final FileDescriptor source;
    public volatile boolean finished;
    public volatile boolean cancelled;

    public PipeWriter() {
        super("PipeWriter");
        FileDescriptor[] pipe;
        try {
            pipe = Os.pipe();
        } catch (ErrnoException e) {
            throw new IllegalStateException(e.getMessage());
        }
        this.source = pipe[0];
        this.readEnd = pipe[1];
    }

    @Override
    public void run() {
        byte[] buffer = new byte[65536];
        try {
            // The session hands the client a dup of readEnd right after start(): once the client's
            // first bytes arrive (or a second has passed) ours is closed, so that the client's
            // close ends the stream.
            StructPollfd poll = new StructPollfd();
            poll.fd = source;
            poll.events = (short) OsConstants.POLLIN;
            Os.poll(new StructPollfd[]{poll}, 1000);
            Os.close(readEnd);
            while (!cancelled) {
                int n = Os.read(source, buffer, 0, buffer.length);
                if (n <= 0) {
                    break;
                }
                int off = 0;
                while (off < n) {
                    off += Os.write(fileDescriptor, buffer, off, n - off);
                }
            }
            if (!cancelled) {
                Os.fsync(fileDescriptor);
                finished = true;
            }
        } catch (ErrnoException | InterruptedIOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(source);
            closeQuietly(fileDescriptor);
        }
    }

    public void cancel() {
        cancelled = true;
        closeQuietly(source);
    }

    private static void closeQuietly(FileDescriptor fd) {
        if (fd != null && fd.valid()) {
            try {
                Os.close(fd);
            } catch (ErrnoException ignored) {
            }
        }
    }
}
