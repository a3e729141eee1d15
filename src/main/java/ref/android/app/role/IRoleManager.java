package ref.android.app.role;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.role.IRoleManager. */
public class IRoleManager {
    public static Class<?> TYPE = RefClass.load(IRoleManager.class, "android.app.role.IRoleManager");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.app.role.IRoleManager$Stub");
        public static RefStaticMethod<android.os.IInterface> asInterface;
    }
}
