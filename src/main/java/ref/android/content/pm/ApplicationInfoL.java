package ref.android.content.pm;

import ref.RefClass;
import ref.RefField;

/** Mirror of android.content.pm.ApplicationInfo, bound by name at run time (see ref.RefClass). */
public class ApplicationInfoL {
    public static Class<?> TYPE = RefClass.load(ApplicationInfoL.class, "android.content.pm.ApplicationInfo");
    public static RefField<String> nativeLibraryRootDir;
    public static RefField<String> primaryCpuAbi;
    public static RefField<String> scanPublicSourceDir;
    public static RefField<String> scanSourceDir;
}
