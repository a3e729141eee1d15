/*
 * Static holder for the DevicePolicyManager class obtained through ReflectionLoader and a
 * FieldAccessor slot.
 */
package unnamed;

public class DevicePolicyManagerHolder {
    public static FieldAccessor mService;
    public static Class<?> TYPE = ReflectionLoader.load(DevicePolicyManagerHolder.class, "android.app.admin.DevicePolicyManager");
}
