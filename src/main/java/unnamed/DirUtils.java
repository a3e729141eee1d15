package unnamed;

import java.io.File;

/** Directory helpers. */
public final class DirUtils {
    private DirUtils() {
    }

    /** Makes the directory (and its parents) if missing; a file in its place is replaced. */
    public static boolean ensureDir(File dir) {
        if (dir.isDirectory()) {
            return true;
        }
        if (dir.exists()) {
            dir.delete();
        }
        return dir.mkdirs();
    }
}
