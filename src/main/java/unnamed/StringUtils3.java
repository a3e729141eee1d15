package unnamed;

import android.app.Application;
import android.os.Build;
import android.util.Base64;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app-lock password codec (the PIN is stored encoded, never as typed), plus the current
 * process name and an emptiness check.
 */
public final class StringUtils3 {
    private StringUtils3() {}

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** Stored form of a password: Base64 (no wrap) of its UTF-8 bytes; null stays null. */
    public static String encode(String plain) {
        if (plain == null) return null;
        return Base64.encodeToString(plain.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** The typed password from its stored form; null when the text is not a stored password. */
    public static String decode(String stored) {
        if (stored == null || stored.isEmpty()) return null;
        try {
            return new String(Base64.decode(stored, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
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
