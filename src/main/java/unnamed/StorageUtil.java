package unnamed;

import android.os.StatFs;

import java.io.File;
import java.util.Locale;

/** Free space and sizes for the video import. */
public final class StorageUtil {
    /** Room kept free beyond the file itself. */
    public static final long RESERVE_BYTES = 50L * 1024L * 1024L;

    private StorageUtil() {
    }

    /** True when the volume of dir can take bytes more (and a reserve). */
    public static boolean hasFreeSpace(File dir, long bytes) {
        try {
            StatFs stat = new StatFs(dir.getAbsolutePath());
            return stat.getAvailableBytes() >= bytes + RESERVE_BYTES;
        } catch (Exception e) {
            // the volume can't be read: the copy is tried and fails by itself if it must
            return true;
        }
    }

    /** e.g. 1536 -> "1.5 KB", 5242880 -> "5.0 MB". */
    public static String formatSize(long bytes) {
        if (bytes < 1024L) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        do {
            value /= 1024.0;
            unit++;
        } while (value >= 1024.0 && unit < units.length - 1);
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }
}
