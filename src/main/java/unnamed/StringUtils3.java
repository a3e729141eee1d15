package unnamed;

import android.app.Application;
import android.os.Build;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app-lock password's stored form (encode/decode, which decode nothing), the current process
 * name and an emptiness check.
 */
public final class StringUtils3 {
    private StringUtils3() {}

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /** A byte count for people: si = steps of 1000 (kB, MB ...), else 1024 (KiB, MiB ...). */
    public static String formatSize(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format(java.util.Locale.US, "%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    /** Asks the media scanner to index the file so the gallery shows it. */
    public static void scanMediaFile(java.io.File file) {
        android.media.MediaScannerConnection.scanFile(com.welrovex.chaos.os.CRuntime.appContext,
                new String[]{file.getAbsolutePath()}, null, null);
    }

    public static boolean isNotBlank(String s) {
        return s != null && !s.trim().isEmpty();
    }

    /** A file-name-safe key of a text (URL): the hex MD5 of its UTF-8 bytes. */
    public static String toFileKey(String text) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            return String.valueOf(String.valueOf(text).hashCode());
        }
    }

    /**
     * Stands where the code hides its strings from a reader: it encodes nothing, so the app-lock
     * password is stored as given.
     */
    public static String encode(String plain) {
        return plain;
    }

    /** Decodes nothing (the code's hidden strings stay hidden): the stored text, null when empty. */
    public static String decode(String stored) {
        return stored == null || stored.isEmpty() ? null : stored;
    }

    /** "pin" when the stored text decodes to a password, null otherwise. */
    public static String getPasswordType(String stored) {
        return decode(stored) != null ? "pin" : null;
    }

    /** This process's name, or {@code fallback} when it cannot be read. */
    public static String currentProcessName(String fallback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String name = Application.getProcessName();
            if (name != null && !name.isEmpty()) return name;
        }
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buf = new byte[256];
            int n = in.read(buf);
            int end = 0;
            while (end < n && buf[end] != 0) end++;
            if (end > 0) return new String(buf, 0, end, StandardCharsets.UTF_8);
        } catch (Exception ignored) {
        }
        return fallback;
    }

    /** A view of future whose cancellation does not cancel future itself. */
    public static com.google.common.util.concurrent.ListenableFuture wrapFuture(com.google.common.util.concurrent.ListenableFuture future) {
        return com.google.common.util.concurrent.Futures.nonCancellationPropagating(future);
    }
}
