package unnamed;

/** Reflective handles on android.content.pm.IPackageInstaller, bound by name when this class loads (ReflectionLoader). */
public class PackageInstallerRef {
    public static Class<?> TYPE = ReflectionLoader.load(PackageInstallerRef.class, "android.content.pm.IPackageInstaller");
}
