package ref.android.app.admin;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.app.admin.IDevicePolicyManager, bound by name at run time (see ref.RefClass). */
public class IDevicePolicyManager {
    public static Class<?> TYPE = RefClass.load(IDevicePolicyManager.class, "android.app.admin.IDevicePolicyManager");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.app.admin.IDevicePolicyManager$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
