package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Tells whether Play services is being installed or updated right now.
 */
public final class ServicesUtil {
    public static final String GMS_PACKAGE = "com.google.android.gms";

    private ServicesUtil() {}

    /** True while an installer session for Play services is open, or while it is installed but disabled for an update. */
    public static boolean isUpdating(Context context) {
        try {
            for (var session : context.getPackageManager().getPackageInstaller().getAllSessions()) {
                if (GMS_PACKAGE.equals(session.getAppPackageName())) return true;
            }
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(GMS_PACKAGE, PackageManager.MATCH_UNINSTALLED_PACKAGES);
            return !info.enabled;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }
}
