package ref.android.os;

import ref.RefClass;
import ref.RefStaticField;

/** Mirror of android.os.Build. */
public class Build {
    public static Class<?> TYPE = RefClass.load(Build.class, "android.os.Build");
    public static RefStaticField<String> MANUFACTURER;
}
