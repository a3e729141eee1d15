package unnamed;

import java.io.File;
import java.util.function.ToLongFunction;

/**
 * Sort key of a file list: the file's last change time.
 */
public final class TimestampExtractor implements ToLongFunction<File> {
    public final byte kind;

    public TimestampExtractor(byte kind) {
        this.kind = kind;
    }

    @Override
    public long applyAsLong(File file) {
        return file.lastModified();
    }
}
