package unnamed;

/**
 * Reflective handles on android.content.pm.PackageParser as Android 7 and later have it
 * (certificates collected by a static call on the parsed package), bound by name when this class
 * loads (ReflectionLoader); a member this Android lacks stays null.
 */
public class PackageParserReflectV24 {
    public static ConstructorRef ctor;
    public static MethodRef parsePackage;
    public static HookContext collectCertificatesInternal;
    public static HookContext generatePackageInfo;
    public static HookContext generateActivityInfo;
    public static HookContext generateServiceInfo;
    public static HookContext generateProviderInfo;
    public static HookContext generateApplicationInfo;
    public static Class<?> TYPE = ReflectionLoader.load(PackageParserReflectV24.class, "android.content.pm.PackageParser");
}
