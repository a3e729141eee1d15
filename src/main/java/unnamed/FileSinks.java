package unnamed;

import okio.Timeout;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Sinks that write to files. */
public final class FileSinks {
    private FileSinks() {
    }

    /** A sink writing file from its start (created or truncated). */
    public static Sink open(File file) throws FileNotFoundException {
        return new StreamSink(new FileOutputStream(file));
    }

    /** Writes to an output stream; I/O failures come back as UncheckedIOException. */
    public static final class StreamSink implements Sink {
        private final OutputStream out;
        private final Timeout timeout = new Timeout();

        public StreamSink(OutputStream out) {
            this.out = out;
        }

        @Override
        public Timeout timeout() {
            return timeout;
        }

        @Override
        public void write2(Buffer2 source, long byteCount) {
            try {
                out.write(source.readByteArray(byteCount));
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }

        @Override
        public void flush() {
            try {
                out.flush();
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }

        @Override
        public void close() {
            try {
                out.close();
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
    }
}
