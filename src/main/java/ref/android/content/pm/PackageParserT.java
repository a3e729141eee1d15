package ref.android.content.pm;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefMethod;
import ref.RefStaticMethod;

/** Mirror of android.content.pm.PackageParser. */
public class PackageParserT {
    public static Class<?> TYPE = RefClass.load(PackageParserT.class, "android.content.pm.PackageParser");
    public static RefStaticMethod<Void> collectCertificatesInternal;
    public static RefConstructor<Object> ctor;
    public static RefStaticMethod<Object> generateActivityInfo;
    public static RefStaticMethod<Object> generateApplicationInfo;
    public static RefStaticMethod<Object> generatePackageInfo;
    public static RefStaticMethod<Object> generateProviderInfo;
    public static RefStaticMethod<Object> generateServiceInfo;
    public static RefMethod<Object> parsePackage;
}
