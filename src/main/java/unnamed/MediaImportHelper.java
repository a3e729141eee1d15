package unnamed;

import android.provider.OpenableColumns;

import java.io.File;

/** Helpers of the video import: the columns read about a picked file, and removing a folder tree. */
public final class MediaImportHelper {
    /** The name and size of a picked file. */
    public static final String[] MEDIA_COLUMNS = {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};

    private MediaImportHelper() {
    }

    /** Deletes file, and everything in it when it is a folder. */
    public static boolean deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }
}
