/*
 * Mirrors the framework PackageParser's parsing entry points. ctor makes a parser, and
 * parsePackage is an instance method called on that parser that yields a PackageParser.Package.
 * The static generate methods and collectCertificates need no receiver.
 */
package ref.android.content.pm;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefMethod;
import ref.RefStaticMethod;

/** Mirror of android.content.pm.PackageParser, bound by name at run time (see ref.RefClass). */
public class PackageParserK {
    public static Class<?> TYPE = RefClass.load(PackageParserK.class, "android.content.pm.PackageParser");
    public static RefStaticMethod<Void> collectCertificates;
    /**
     * Typed Object, so the parser object is passed around untyped.
     */
    public static RefConstructor<Object> ctor;
    public static RefStaticMethod<android.content.pm.ActivityInfo> generateActivityInfo;
    public static RefStaticMethod<android.content.pm.ApplicationInfo> generateApplicationInfo;
    public static RefStaticMethod<android.content.pm.PackageInfo> generatePackageInfo;
    public static RefStaticMethod<android.content.pm.ProviderInfo> generateProviderInfo;
    public static RefStaticMethod<android.content.pm.ServiceInfo> generateServiceInfo;
    public static RefMethod<android.content.pm.PackageParser.Package> parsePackage;
}
