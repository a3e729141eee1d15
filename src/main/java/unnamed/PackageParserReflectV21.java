package unnamed;

/**
 * Reflective handles on android.content.pm.PackageParser as Android 5-6 has it (collectCertificates
 * on the parser instance), bound by name when this class loads (ReflectionLoader).
 */
public class PackageParserReflectV21 {
    public static ConstructorRef ctor;
    public static MethodRef parsePackage;
    public static MethodRef collectCertificates;
    public static HookContext generatePackageInfo;
    public static HookContext generateActivityInfo;
    public static HookContext generateServiceInfo;
    public static HookContext generateProviderInfo;
    public static HookContext generateApplicationInfo;
    public static Class<?> TYPE = ReflectionLoader.load(PackageParserReflectV21.class, "android.content.pm.PackageParser");
}
