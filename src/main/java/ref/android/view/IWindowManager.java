package ref.android.view;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.view.IWindowManager. */
public class IWindowManager {
    public static Class<?> TYPE = RefClass.load(IWindowManager.class, "android.view.IWindowManager");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.view.IWindowManager$Stub");
        public static RefStaticMethod<android.os.IInterface> asInterface;
    }
}
