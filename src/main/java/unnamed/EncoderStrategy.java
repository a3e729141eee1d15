package unnamed;

import java.io.File;

/** Writes a resource to a file, and says how it is cached (its encode strategy). */
public interface EncoderStrategy {
    boolean writeBitmap(Object resource, File file, EncodeOptions options);

    int getType(EncodeOptions options);
}
