package ref.android.view;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.view.IWindowManager, bound by name at run time (see ref.RefClass). */
public class IWindowManager {
    public static Class<?> TYPE = RefClass.load(IWindowManager.class, "android.view.IWindowManager");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.view.IWindowManager$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
