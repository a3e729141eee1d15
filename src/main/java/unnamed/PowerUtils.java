package unnamed;

import android.os.Build;

/** Platform level checks. */
public final class PowerUtils {
    /** Android 12 (API 31) or later. */
    public static boolean isAtLeastS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }
}
