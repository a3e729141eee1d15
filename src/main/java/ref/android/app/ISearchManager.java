package ref.android.app;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.ISearchManager. */
public class ISearchManager {
    public static Class<?> TYPE = RefClass.load(ISearchManager.class, "android.app.ISearchManager");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.app.ISearchManager$Stub");
        public static RefStaticMethod<android.os.IInterface> asInterface;
    }
}
