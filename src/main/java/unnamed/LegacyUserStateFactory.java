package unnamed;

/** Reflective handle on the constructor of android.content.pm.PackageUserState (Android before 13), bound by name when this class loads (ReflectionLoader). */
public class LegacyUserStateFactory {
    public static ConstructorRef ctor;
    public static Class<?> TYPE = ReflectionLoader.load(LegacyUserStateFactory.class, "android.content.pm.PackageUserState");
}
