/*
 * Thin wrappers over newer platform APIs: ICU number-formatter settings for unit width and
 * rounding, the SDK extension version for level 34, and a package's recorded process exit reasons.
 */
package unnamed;

import android.app.ActivityManager;
import android.icu.number.LocalizedNumberFormatter;
import android.icu.number.NumberFormatter;
import android.icu.number.NumberFormatterSettings;
import android.os.ext.SdkExtensions;

import java.math.RoundingMode;
import java.util.List;

public abstract class SystemCompatUtils {
    /**
     * ICU formatter settings are immutable, so each wrapper returns a new formatter and leaves its
     * argument unchanged.
     */
    public static NumberFormatterSettings withFullNameUnit(LocalizedNumberFormatter formatter) {
        return formatter.unitWidth(NumberFormatter.UnitWidth.FULL_NAME);
    }

    public static NumberFormatterSettings withShortUnit(LocalizedNumberFormatter formatter) {
        return formatter.unitWidth(NumberFormatter.UnitWidth.SHORT);
    }

    public static NumberFormatterSettings withIsoCodeUnit(LocalizedNumberFormatter formatter) {
        return formatter.unitWidth(NumberFormatter.UnitWidth.ISO_CODE);
    }

    public static NumberFormatterSettings withHalfUpRounding(LocalizedNumberFormatter formatter) {
        return formatter.roundingMode(RoundingMode.HALF_UP);
    }

    public static NumberFormatterSettings withNarrowUnit(LocalizedNumberFormatter formatter) {
        return formatter.unitWidth(NumberFormatter.UnitWidth.NARROW);
    }

    /**
     * SdkExtensions needs API 30 or later; this returns the extension version for SDK level 34.
     */
    public static int getExtension34Version() {
        return SdkExtensions.getExtensionVersion(34);
    }

    public static List getHistoricalProcessExitReasons(ActivityManager manager, String packageName) {
        // pid 0 queries every process of the package, and maxNum 0 returns all recorded reasons.
        return manager.getHistoricalProcessExitReasons(packageName, 0, 0);
    }

    public static List getLatestProcessExitReason(ActivityManager manager, String packageName) {
        // maxNum 1 limits the result to the most recent exit record, still across all processes.
        return manager.getHistoricalProcessExitReasons(packageName, 0, 1);
    }
}
