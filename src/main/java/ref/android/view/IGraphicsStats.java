package ref.android.view;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.view.IGraphicsStats. */
public class IGraphicsStats {
    public static Class<?> TYPE = RefClass.load(IGraphicsStats.class, "android.view.IGraphicsStats");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.view.IGraphicsStats$Stub");
        public static RefStaticMethod<android.os.IInterface> asInterface;
    }
}
