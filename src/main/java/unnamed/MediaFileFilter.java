package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * Finished compressions in the compress folder (kind 2): .mp4 files, none of the work files a
 * running compression leaves there.
 */
public final class MediaFileFilter implements FileFilter {
    public final byte kind;

    public MediaFileFilter(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        return file.isFile() && !VideoCompressionManager.isSegmentFile(file)
                && file.getName().toLowerCase(java.util.Locale.US).endsWith(".mp4");
    }
}
