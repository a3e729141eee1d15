/*
 * Static holder for a class handle, obtained through ReflectionLoader for the platform
 * AppOpsManager, and two member accessors left unset here.
 */
package unnamed;

import android.app.AppOpsManager;

public class AppOpsManagerAccess {
    public static Class<?> TYPE = ReflectionLoader.load(AppOpsManagerAccess.class, AppOpsManager.class);
    public static CompatCallbacks OP_SYSTEM_ALERT_WINDOW;
    public static FieldAccessor mService;
}
