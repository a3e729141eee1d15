package ref.android.content.pm;

import ref.RefClass;
import ref.RefConstructor;

/** Mirror of android.content.pm.VersionedPackage, bound by name at run time (see ref.RefClass). */
public class VersionedPackage {
    public static Class<?> TYPE = RefClass.load(VersionedPackage.class, "android.content.pm.VersionedPackage");
    public static RefConstructor<Object> ctor;
}
