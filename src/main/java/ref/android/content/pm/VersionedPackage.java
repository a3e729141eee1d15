package ref.android.content.pm;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.content.pm.VersionedPackage. */
public class VersionedPackage {
    public static Class<?> TYPE = RefClass.load(VersionedPackage.class, "android.content.pm.VersionedPackage");
    public static RefConstructor<Object> ctor;
}
