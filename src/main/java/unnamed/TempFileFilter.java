package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * Kind 4: the temp files and folders of downloads (names ending in .tmp).
 */
public final class TempFileFilter implements FileFilter {
    public final byte kind;

    public TempFileFilter(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        return file.getName().endsWith(".tmp");
    }
}
