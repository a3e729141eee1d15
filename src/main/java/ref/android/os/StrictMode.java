package ref.android.os;

import ref.RefClass;
import ref.RefStaticField;

/** Mirror of android.os.StrictMode, bound by name at run time (see ref.RefClass). */
public class StrictMode {
    public static Class<?> TYPE = RefClass.load(StrictMode.class, "android.os.StrictMode");
    public static RefStaticField<Object> sVmPolicyMask;
}
