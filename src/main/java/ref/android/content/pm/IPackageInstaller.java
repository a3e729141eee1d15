package ref.android.content.pm;

import ref.RefClass;

/** Mirror of android.content.pm.IPackageInstaller. */
public class IPackageInstaller {
    public static Class<?> TYPE = RefClass.load(IPackageInstaller.class, "android.content.pm.IPackageInstaller");
}
