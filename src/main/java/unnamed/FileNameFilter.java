package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/** kind 5: the video files of a folder (by extension); other kinds: any file that is not hidden. */
public final class FileNameFilter implements FileFilter {
    public static final String[] VIDEO_EXTENSIONS = {".mp4", ".m4v", ".mov", ".3gp", ".webm", ".mkv", ".ts", ".flv", ".avi"};
    public final byte kind;

    public FileNameFilter(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        if (!file.isFile() || file.getName().startsWith(".")) {
            return false;
        }
        if (kind != 5) {
            return true;
        }
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String ext : VIDEO_EXTENSIONS) {
            if (name.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }
}
