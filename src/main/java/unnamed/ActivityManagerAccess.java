/*
 * Static handles for the platform ActivityManager; TYPE is resolved through ReflectionLoader from
 * its class name.
 */
package unnamed;

public class ActivityManagerAccess {
   public static CompatCallbacks IActivityManagerSingleton;
   public static HookContext getService;
   public static Class<?> TYPE = ReflectionLoader.load(ActivityManagerAccess.class, "android.app.ActivityManager");
}
