package unnamed;

/**
 * Reflective handle on the constructor of the default package user state
 * (android.content.pm.pkg.FrameworkPackageUserStateDefault, Android 13 and later), bound by name
 * when this class loads (ReflectionLoader).
 */
public class PackageParserUserFactory {
    public static ConstructorRef ctor;
    public static Class<?> TYPE = ReflectionLoader.load(PackageParserUserFactory.class, "android.content.pm.pkg.FrameworkPackageUserStateDefault");
}
