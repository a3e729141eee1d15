package ref.android.content.pm.pkg;

import ref.RefClass;
import ref.RefConstructor;

/** Mirror of android.content.pm.pkg.FrameworkPackageUserStateDefault, bound by name at run time (see ref.RefClass). */
public class FrameworkPackageUserStateDefault {
    public static Class<?> TYPE = RefClass.load(FrameworkPackageUserStateDefault.class, "android.content.pm.pkg.FrameworkPackageUserStateDefault");
    public static RefConstructor<Object> ctor;
}
