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
        if (Build.VERSION.SDK_INT >= 28) {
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
}
