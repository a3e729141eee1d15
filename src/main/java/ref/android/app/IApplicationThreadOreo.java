package ref.android.app;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.app.IApplicationThreadOreo, bound by name at run time (see ref.RefClass). */
public class IApplicationThreadOreo {
    public static Class<?> TYPE = RefClass.load(IApplicationThreadOreo.class, "android.app.IApplicationThreadOreo");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.app.IApplicationThread$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
