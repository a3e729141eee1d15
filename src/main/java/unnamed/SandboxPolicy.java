package unnamed;

import android.content.Intent;

import com.welrovex.chaos.os.CBlockSettings;

import java.util.HashSet;

/**
 * What a clone may see of the packages outside it. A package or intent the policy "allows" here is
 * one kept from the clone: the hooks answer null or drop it (the checks are CBlockSettings').
 */
public final class SandboxPolicy {
    /** Packages every clone may see; read only by the hooks. */
    public static final HashSet<String> globalAllowedPackages = new HashSet<>();

    /** True when the package is hidden from the current clone. */
    public static boolean isPackageAllowed(String packageName) {
        return CBlockSettings.isBlockedPackage(packageName);
    }

    /** True when the intent's component or package is hidden from the current clone. */
    public static boolean isIntentAllowed(Intent intent) {
        return CBlockSettings.isBlockedIntentPackage(intent);
    }

    /** True when the intent's action is hidden from the current clone for the given package. */
    public static boolean isActionAllowed(Intent intent, String packageName) {
        return CBlockSettings.isBlockedActionForPackage(packageName, intent);
    }
}
