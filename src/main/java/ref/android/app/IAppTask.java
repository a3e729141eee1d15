package ref.android.app;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.IAppTask. */
public class IAppTask {
    public static Class<?> TYPE = RefClass.load(IAppTask.class, "android.app.IAppTask");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.app.IAppTask$Stub");
        public static RefStaticMethod<android.os.IInterface> asInterface;
    }
}
