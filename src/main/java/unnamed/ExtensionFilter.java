package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * Kind 4: the finished files of the album's video folder (not sub-folders, not .tmp partials).
 */
public final class ExtensionFilter implements FileFilter {
    public final byte kind;

    public ExtensionFilter(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        return file.isFile() && !file.getName().endsWith(".tmp");
    }
}
