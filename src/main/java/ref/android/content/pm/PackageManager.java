package ref.android.content.pm;

import ref.RefClass;
import ref.RefStaticField;

/** Mirror of android.content.pm.PackageManager, bound by name at run time (see ref.RefClass). */
public class PackageManager {
    public static Class<?> TYPE = RefClass.load(PackageManager.class, "android.content.pm.PackageManager");
    public static RefStaticField<android.app.PropertyInvalidatedCache> sPackageInfoCache;
}
