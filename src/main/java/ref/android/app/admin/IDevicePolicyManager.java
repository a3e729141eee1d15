package ref.android.app.admin;

import ref.RefClass;
import ref.RefStaticMethod;

/** Mirror of android.app.admin.IDevicePolicyManager. */
public class IDevicePolicyManager {
    public static Class<?> TYPE = RefClass.load(IDevicePolicyManager.class, "android.app.admin.IDevicePolicyManager");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.app.admin.IDevicePolicyManager$Stub");
        public static RefStaticMethod<Object> asInterface;
    }
}
