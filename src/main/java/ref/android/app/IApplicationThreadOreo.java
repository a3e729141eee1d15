package ref.android.app;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.IApplicationThread. */
public class IApplicationThreadOreo {
    public static Class<?> TYPE = RefClass.load(IApplicationThreadOreo.class, "android.app.IApplicationThread");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.app.IApplicationThread$Stub");
        public static RefStaticMethod<android.os.IInterface> asInterface;
    }
}
