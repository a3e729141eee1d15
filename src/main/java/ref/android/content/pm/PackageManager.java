package ref.android.content.pm;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.content.pm.PackageManager. */
public class PackageManager {
    public static Class<?> TYPE = RefClass.load(PackageManager.class, "android.content.pm.PackageManager");
    public static RefStaticField<Object> sPackageInfoCache;
}
