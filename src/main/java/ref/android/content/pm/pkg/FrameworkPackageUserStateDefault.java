package ref.android.content.pm.pkg;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.content.pm.pkg.FrameworkPackageUserStateDefault. */
public class FrameworkPackageUserStateDefault {
    public static Class<?> TYPE = RefClass.load(FrameworkPackageUserStateDefault.class, "android.content.pm.pkg.FrameworkPackageUserStateDefault");
    public static RefConstructor<Object> ctor;
}
