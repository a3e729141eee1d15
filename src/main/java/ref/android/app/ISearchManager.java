package ref.android.app;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.app.ISearchManager, bound by name at run time (see ref.RefClass). */
public class ISearchManager {
    public static Class<?> TYPE = RefClass.load(ISearchManager.class, "android.app.ISearchManager");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.app.ISearchManager$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
