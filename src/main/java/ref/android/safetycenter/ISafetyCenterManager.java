package ref.android.safetycenter;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.safetycenter.ISafetyCenterManager. */
public class ISafetyCenterManager {
    public static Class<?> TYPE = RefClass.load(ISafetyCenterManager.class, "android.safetycenter.ISafetyCenterManager");

    public static class Stub {
        public static Class<?> TYPE = RefClass.load(Stub.class, "android.safetycenter.ISafetyCenterManager$Stub");
        public static RefStaticMethod<android.os.IInterface> asInterface;
    }
}
