package unnamed;

import java.io.File;

/** One entry of a single-file disk cache: its files, whether it is readable, and its editor. */
public final class DiskCacheEntry {
    public final String key;
    public final File[] files;
    public boolean readable;
    public Object currentEditor;

    public DiskCacheEntry(String key, File[] files) {
        this.key = key;
        this.files = files;
    }
}
