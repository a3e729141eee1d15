package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * The finished HLS segment files of a download folder: seg_N.ts.
 */
public final class SegmentFileFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        String name = file.getName();
        return file.isFile() && name.startsWith("seg_") && name.endsWith(".ts");
    }
}
