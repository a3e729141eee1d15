package unnamed;

import java.io.File;
import java.util.Comparator;

/** kind 0: newest file first (by last change time); other kinds: by name. */
public final class FileComparator implements Comparator<File> {
    public final byte kind;

    public FileComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(File a, File b) {
        if (kind == 0) {
            return Long.compare(b.lastModified(), a.lastModified());
        }
        return a.getName().compareToIgnoreCase(b.getName());
    }
}
