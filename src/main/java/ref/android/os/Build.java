package ref.android.os;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.os.Build. */
public class Build {
    public static Class<?> TYPE = RefClass.load(Build.class, "android.os.Build");
    public static RefStaticField<java.lang.String> MANUFACTURER;
}
