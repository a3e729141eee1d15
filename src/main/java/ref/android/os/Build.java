package ref.android.os;

import ref.RefClass;
import ref.RefStaticField;

/** Mirror of android.os.Build, bound by name at run time (see ref.RefClass). */
public class Build {
    public static Class<?> TYPE = RefClass.load(Build.class, "android.os.Build");
    public static RefStaticField<String> MANUFACTURER;
}
