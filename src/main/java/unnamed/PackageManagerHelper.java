/*
 * Enables or disables a component of the app by class name, without killing the app, and logs the
 * outcome at debug level. Any exception is logged together with the class name and then swallowed.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public abstract class PackageManagerHelper {
    public static final String TAG = WorkLogger.makeTag("PackageManagerHelper");

    public static void setComponentEnabled(Context context, Class<?> clz, boolean z) {
        try {
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, clz.getName()), z ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            WorkLogger.get().debug(TAG, clz.getName() + " " + (z ? "enabled" : "disabled"));
        } catch (Exception e) {
            WorkLogger.get().debug(TAG, TextJoin.concat(clz.getName(), " could not be ", z ? "enabled" : "disabled"), e);
        }
    }
}
