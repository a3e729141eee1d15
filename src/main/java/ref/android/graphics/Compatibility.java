package ref.android.graphics;

import ref.RefClass;
import ref.RefStaticMethod;

/** Mirror of android.graphics.Compatibility, bound by name at run time (see ref.RefClass). */
public class Compatibility {
    public static Class<?> TYPE = RefClass.load(Compatibility.class, "android.graphics.Compatibility");
    public static RefStaticMethod<Void> setTargetSdkVersion;
}
