package ref.android.app.slice;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.app.slice.ISliceManager, bound by name at run time (see ref.RefClass). */
public class ISliceManager {
    public static Class<?> TYPE = RefClass.load(ISliceManager.class, "android.app.slice.ISliceManager");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.app.slice.ISliceManager$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
