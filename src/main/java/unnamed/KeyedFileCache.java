package unnamed;

import java.io.File;

/** A disk cache of files by key. */
public interface KeyedFileCache {
    /** The cached file of key, or null when there is none. */
    File getCacheFile(CacheKey key);

    /** Writes the file of key with writer unless it is already cached. */
    void writeTo(CacheKey key, EncodedWriter writer);
}
