package ref.android.permission;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.permission.IPermissionManager, bound by name at run time (see ref.RefClass). */
public class IPermissionManager {
    public static Class<?> TYPE = RefClass.load(IPermissionManager.class, "android.permission.IPermissionManager");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.permission.IPermissionManager$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
