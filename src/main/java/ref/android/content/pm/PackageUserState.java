package ref.android.content.pm;

import ref.RefClass;
import ref.RefConstructor;

/** Mirror of android.content.pm.PackageUserState, bound by name at run time (see ref.RefClass). */
public class PackageUserState {
    public static Class<?> TYPE = RefClass.load(PackageUserState.class, "android.content.pm.PackageUserState");
    public static RefConstructor<Object> ctor;
}
