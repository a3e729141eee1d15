package ref.android.content.res;

import ref.RefClass;
import ref.RefConstructor;

/** Mirror of android.content.res.CompatibilityInfo, bound by name at run time (see ref.RefClass). */
public class CompatibilityInfo {
    public static Class<?> TYPE = RefClass.load(CompatibilityInfo.class, "android.content.res.CompatibilityInfo");
    public static RefConstructor<Object> ctor;
}
