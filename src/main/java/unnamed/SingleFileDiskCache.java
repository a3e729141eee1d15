package unnamed;

import java.io.File;
import java.util.HashMap;

/**
 * A cache of single-file entries in one directory. An edit writes a temporary file (key.0.tmp);
 * a successful edit renames it over the entry's file (key.0), a failed one deletes it.
 */
public final class SingleFileDiskCache {
    public final File directory;
    /** Every entry holds one file. */
    public final boolean singleValue = true;
    private final HashMap<String, DiskCacheEntry> entries = new HashMap<>();

    public SingleFileDiskCache(File directory) {
        this.directory = directory;
    }

    public static SingleFileDiskCache open(File directory) {
        directory.mkdirs();
        return new SingleFileDiskCache(directory);
    }

    private File cleanFile(String key) {
        return new File(directory, key + ".0");
    }

    /** The entry's files ({@link CharacteristicsReader#files}, a File[]), or null when not readable. */
    public synchronized CharacteristicsReader get(String key) {
        DiskCacheEntry entry = entries.get(key);
        if (entry == null || !entry.readable) {
            File clean = cleanFile(key);
            if (!clean.exists()) {
                return null;
            }
        }
        return new CharacteristicsReader(new File[]{cleanFile(key)});
    }

    /** The editor of key, or null when another edit of it is in progress. */
    public synchronized ActivityRouter edit(String key) {
        directory.mkdirs();
        DiskCacheEntry entry = entries.get(key);
        if (entry == null) {
            entry = new DiskCacheEntry(key, new File[]{new File(directory, key + ".0.tmp")});
            entry.readable = cleanFile(key).exists();
            entries.put(key, entry);
        } else if (entry.currentEditor != null) {
            return null;
        }
        ActivityRouter editor = new ActivityRouter(this, entry);
        entry.currentEditor = editor;
        return editor;
    }

    public synchronized void completeEdit(ActivityRouter editor, boolean success) {
        DiskCacheEntry entry = (DiskCacheEntry) editor.source;
        if (entry.currentEditor != editor) {
            throw new IllegalStateException();
        }
        File dirty = entry.files[0];
        if (success && dirty.exists()) {
            File clean = cleanFile(entry.key);
            clean.delete();
            if (dirty.renameTo(clean)) {
                entry.readable = true;
            }
        } else {
            dirty.delete();
        }
        entry.currentEditor = null;
        if (!entry.readable) {
            entries.remove(entry.key);
        }
    }
}
