package ref.android.content.pm;

import ref.RefClass;

/** Mirror of android.content.pm.IPackageInstaller, bound by name at run time (see ref.RefClass). */
public class IPackageInstaller {
    public static Class<?> TYPE = RefClass.load(IPackageInstaller.class, "android.content.pm.IPackageInstaller");
}
