package ref.android.app.role;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.app.role.IRoleManager, bound by name at run time (see ref.RefClass). */
public class IRoleManager {
    public static Class<?> TYPE = RefClass.load(IRoleManager.class, "android.app.role.IRoleManager");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.app.role.IRoleManager$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
