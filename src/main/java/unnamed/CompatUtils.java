package unnamed;

import android.os.Build;

/** The device's system flavour, sent with bug reports. */
public final class CompatUtils {
    /** Set once the measurement service has its context; until then flags read their defaults. */
    public static volatile Object extensionRegistry;
    private CompatUtils() {
    }

    public static boolean isHarmonyOs() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Object os = buildEx.getMethod("getOsBrand").invoke(null);
            return "harmony".equalsIgnoreCase(String.valueOf(os));
        } catch (Throwable t) {
            return false;
        }
    }

    /** The maker's ROM: manufacturer and display build id. */
    public static String getRom() {
        return Build.MANUFACTURER + " " + Build.DISPLAY;
    }

    /** A division asked to be exact (RoundingMode.UNNECESSARY) had a remainder. */
    public static void checkRoundingNecessary(boolean exact) {
        if (!exact) {
            throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
    }
}
