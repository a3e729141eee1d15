package unnamed;

import java.io.File;

/** Writes a loaded resource (a stream) to a file; true when the whole of it was written. */
public interface StreamFileEncoder {
    boolean writeStreamToFile(Object data, File file, EncodeOptions options);
}
