package ref.android.app;

import ref.RefClass;
import ref.RefStaticMethod;

/** Mirror of android.app.ISearchManager. */
public class ISearchManager {
    public static Class<?> TYPE = RefClass.load(ISearchManager.class, "android.app.ISearchManager");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.app.ISearchManager$Stub");
        public static RefStaticMethod<Object> asInterface;
    }
}
