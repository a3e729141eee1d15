/*
 * Looks up the cache file for a key and writes a keyed entry.
 */
package unnamed;

import java.io.File;

public interface ResourceFileStore {
    File getCacheFile(CacheKey cacheKey);

    void writeTo(CacheKey cacheKey, ExecutorHolder2 executorHolder2);
}
