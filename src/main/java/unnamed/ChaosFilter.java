package unnamed;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

/** Apps that may not be cloned, and the folder and file names the GIF tool writes. */
public final class ChaosFilter {
    private ChaosFilter() {
    }

    /** This app itself cannot run inside its own engine. */
    public static boolean isBlocked(String packageName) {
        return packageName != null && packageName.equals(com.welrovex.chaos.os.CRuntime.appContext.getPackageName());
    }

    public static File getDir(Context context) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "GIF");
        if (!dir.exists() && !dir.mkdirs()) {
            dir = new File(context.getExternalFilesDir(null), "GIF");
            dir.mkdirs();
        }
        return dir;
    }

    public static File getGifDir(Context context) {
        return getDir(context);
    }

    /** A file name made safe: characters other than letters, digits, '-', '_' and '.' become '_'. */
    public static String sanitize(String name) {
        return name.replaceAll("[^\\p{L}\\p{N}._-]", "_");
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    /** Closes each Closeable / AutoCloseable given (nulls skipped), ignoring what close throws. */
    public static void closeQuietly(Object... items) {
        if (items == null) return;
        for (Object o : items) {
            try {
                if (o instanceof AutoCloseable) ((AutoCloseable) o).close();
            } catch (Exception ignored) {
            }
        }
    }

    /** Deletes the file (or directory tree), ignoring failures. */
    public static void deleteQuietly(File file) {
        if (file == null) return;
        File[] children = file.listFiles();
        if (children != null) for (File c : children) deleteQuietly(c);
        file.delete();
    }

    /** Where picked videos are copied before compressing: <cache>/compress_import. */
    public static File getWorkDir(Context context) {
        File dir = new File(context.getCacheDir(), "compress_import");
        dir.mkdirs();
        return dir;
    }

    /** name with every character other than letters, digits, '.', '-' and '_' replaced by '_' ("video" when empty). */
    public static String toSafeFileName(String name) {
        if (name == null || name.isEmpty()) {
            return "video";
        }
        return name.replaceAll("[^A-Za-z0-9._-]", "_");
    }
}
