package ref.android.content.pm;

import ref.RefClass;
import ref.RefConstructor;

/** Mirror of android.content.pm.InstallSourceInfo, bound by name at run time (see ref.RefClass). */
public class InstallSourceInfo {
    public static Class<?> TYPE = RefClass.load(InstallSourceInfo.class, "android.content.pm.InstallSourceInfo");
    public static RefConstructor ctor;
}
