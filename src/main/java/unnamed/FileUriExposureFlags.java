package unnamed;

import android.os.StrictMode;

import java.lang.reflect.Field;

/**
 * StrictMode's VM policy bits for file:// uri exposure (detect, and death penalty), read from the
 * running framework because their values differ between releases; 0 when a field is absent.
 */
public class FileUriExposureFlags {
    public static int fileUriFlag = read("DETECT_VM_FILE_URI_EXPOSURE");
    public static int fileUriFlagAlt = read("PENALTY_DEATH_ON_FILE_URI_EXPOSURE");

    private static int read(String name) {
        try {
            Field field = StrictMode.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.getInt(null);
        } catch (Throwable e) {
            return 0;
        }
    }
}
