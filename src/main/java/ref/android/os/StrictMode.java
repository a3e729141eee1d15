package ref.android.os;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.os.StrictMode. */
public class StrictMode {
    public static Class<?> TYPE = RefClass.load(StrictMode.class, "android.os.StrictMode");
    public static RefStaticField<Object> sVmPolicyMask;
}
