package ref.android.content.pm;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.content.pm.ICrossProfileApps, bound by name at run time (see ref.RefClass). */
public class ICrossProfileApps {
    public static Class<?> TYPE = RefClass.load(ICrossProfileApps.class, "android.content.pm.ICrossProfileApps");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.content.pm.ICrossProfileApps$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
