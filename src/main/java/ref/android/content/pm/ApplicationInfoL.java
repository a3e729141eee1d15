package ref.android.content.pm;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.content.pm.ApplicationInfo. */
public class ApplicationInfoL {
    public static Class<?> TYPE = RefClass.load(ApplicationInfoL.class, "android.content.pm.ApplicationInfo");
    public static RefField<java.lang.String> nativeLibraryRootDir;
    public static RefField<java.lang.String> primaryCpuAbi;
    public static RefField<java.lang.String> scanPublicSourceDir;
    public static RefField<java.lang.String> scanSourceDir;
}
