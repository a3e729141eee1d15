package ref.android.view;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.view.IGraphicsStats, bound by name at run time (see ref.RefClass). */
public class IGraphicsStats {
    public static Class<?> TYPE = RefClass.load(IGraphicsStats.class, "android.view.IGraphicsStats");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.view.IGraphicsStats$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
