package ref.android.app.slice;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.slice.ISliceManager. */
public class ISliceManager {
    public static Class<?> TYPE = RefClass.load(ISliceManager.class, "android.app.slice.ISliceManager");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.app.slice.ISliceManager$Stub");
        public static RefStaticMethod<android.os.IInterface> asInterface;
    }
}
