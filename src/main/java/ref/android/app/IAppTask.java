package ref.android.app;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.app.IAppTask, bound by name at run time (see ref.RefClass). */
public class IAppTask {
    public static Class<?> TYPE = RefClass.load(IAppTask.class, "android.app.IAppTask");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.app.IAppTask$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
