package ref.android.content.pm;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.content.pm.IPackageInstaller. */
public class IPackageInstaller {
    public static Class<?> TYPE = RefClass.load(IPackageInstaller.class, "android.content.pm.IPackageInstaller");
}
