package unnamed;

import android.content.Context;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** File helpers: directories, import folders, safe file names. */
public class FileHelper {
    public static void ensureDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /** The folder files picked from other apps are copied into before they are used. */
    public static File getImportDir(Context context) {
        File dir = new File(context.getCacheDir(), "import");
        ensureDir(dir);
        return dir;
    }

    /** The name with characters that are not allowed in file names replaced by '_'. */
    public static String sanitizeFileName(String name) {
        if (name == null || name.isEmpty()) {
            return "file";
        }
        String cleaned = name.replaceAll("[\\\\/:*?\"<>|\\u0000-\\u001f]", "_").trim();
        return cleaned.isEmpty() || cleaned.equals(".") || cleaned.equals("..") ? "file" : cleaned;
    }

    /** Opens the file for writing, appending when resuming. */
    public OutputStream open(File file, boolean append) throws IOException {
        File parent = file.getParentFile();
        if (parent != null) {
            ensureDir(parent);
        }
        return new FileOutputStream(file, append);
    }
}
