package unnamed;

import java.io.File;

/** One entry of a single-file disk cache: its files, whether it is readable, and its editor. */
public final class CacheEntry2 {
    public final String key;
    public final File[] files;
    public boolean readable;
    public Object currentEditor;

    public CacheEntry2(String key, File[] files) {
        this.key = key;
        this.files = files;
    }
}
