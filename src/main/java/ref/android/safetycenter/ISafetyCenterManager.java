package ref.android.safetycenter;

import ref.RefClass;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.safetycenter.ISafetyCenterManager, bound by name at run time (see ref.RefClass). */
public class ISafetyCenterManager {
    public static Class<?> TYPE = RefClass.load(ISafetyCenterManager.class, "android.safetycenter.ISafetyCenterManager");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.safetycenter.ISafetyCenterManager$Stub");
        public static RefStaticMethod<IInterface> asInterface;
    }
}
