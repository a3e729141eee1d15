package unnamed;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * A cache of entries on disk, each with valueCount files. An edit writes temporary files; a
 * successful commit renames them over the entry's files, a failed one deletes them.
 */
public class DiskCache {
    public final File directory;
    public final int valueCount;
    /** When true, an editor whose files go away finishes its edit at once (as a failure). */
    public boolean completesOnDetach;
    public long size;
    private final LinkedHashMap<String, DiskLruCacheEntry> entries = new LinkedHashMap<>(0, 0.75f, true);

    public DiskCache(File directory, int valueCount) {
        this.directory = directory;
        this.valueCount = valueCount;
    }

    /** The editor of key, or null when another edit of it is in progress. */
    public synchronized ActivityRouter edit(String key) {
        directory.mkdirs();
        DiskLruCacheEntry entry = entries.get(key);
        if (entry == null) {
            entry = new DiskLruCacheEntry(directory, key, valueCount);
            entries.put(key, entry);
        } else if (entry.currentEditor != null) {
            return null;
        }
        ActivityRouter editor = new ActivityRouter(this, entry);
        entry.currentEditor = editor;
        return editor;
    }

    public synchronized File get(String key, int index) {
        DiskLruCacheEntry entry = entries.get(key);
        return entry != null && entry.readable ? entry.cleanFiles.get(index) : null;
    }

    public synchronized void completeEdit(ActivityRouter editor, boolean success) {
        DiskLruCacheEntry entry = (DiskLruCacheEntry) editor.source;
        if (entry.currentEditor != editor) {
            throw new IllegalStateException("editor is not the entry's current editor");
        }
        for (int i = 0; i < valueCount; i++) {
            File dirty = entry.files.get(i);
            if (success && !entry.detached && dirty.exists()) {
                File clean = entry.cleanFiles.get(i);
                long oldLength = entry.lengths[i];
                clean.delete();
                if (dirty.renameTo(clean)) {
                    long newLength = clean.length();
                    entry.lengths[i] = newLength;
                    size = size - oldLength + newLength;
                }
            } else {
                dirty.delete();
            }
        }
        entry.currentEditor = null;
        if (success && !entry.detached) {
            entry.readable = true;
        } else if (!entry.readable) {
            entries.remove(entry.key);
        }
    }
}
