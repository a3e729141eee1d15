package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** One entry of the disk cache: its key, its clean files, the files an edit writes, and its editor. */
public final class DiskLruCacheEntry {
    public final String key;
    public final List<File> cleanFiles = new ArrayList<>();
    /** The files the current edit writes (renamed over cleanFiles on commit). */
    public final List<File> files = new ArrayList<>();
    public final long[] lengths;
    public boolean readable;
    public boolean detached;
    public Object currentEditor;

    public DiskLruCacheEntry(File directory, String key, int valueCount) {
        this.key = key;
        this.lengths = new long[valueCount];
        for (int i = 0; i < valueCount; i++) {
            cleanFiles.add(new File(directory, key + "." + i));
            files.add(new File(directory, key + "." + i + ".tmp"));
        }
    }
}
