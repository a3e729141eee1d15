package ref.android.content.pm;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.content.pm.ICrossProfileApps. */
public class ICrossProfileApps {
    public static Class<?> TYPE = RefClass.load(ICrossProfileApps.class, "android.content.pm.ICrossProfileApps");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.content.pm.ICrossProfileApps$Stub");
        public static RefStaticMethod<android.os.IInterface> asInterface;
    }
}
