package ref.android.permission;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.permission.PermissionManager. */
public class PermissionManager {
    public static Class<?> TYPE = RefClass.load(PermissionManager.class, "android.permission.PermissionManager");
    public static RefStaticMethod<Void> disablePermissionCache;
}
