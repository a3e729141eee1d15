package ref.android.permission;

import ref.RefClass;
import ref.RefStaticMethod;

/** Mirror of android.permission.PermissionManager, bound by name at run time (see ref.RefClass). */
public class PermissionManager {
    public static Class<?> TYPE = RefClass.load(PermissionManager.class, "android.permission.PermissionManager");
    public static RefStaticMethod<Void> disablePermissionCache;
}
