package ref.android.permission;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.permission.IPermissionManager. */
public class IPermissionManager {
    public static Class<?> TYPE = RefClass.load(IPermissionManager.class, "android.permission.IPermissionManager");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.permission.IPermissionManager$Stub");
        public static RefStaticMethod<android.os.IInterface> asInterface;
    }
}
