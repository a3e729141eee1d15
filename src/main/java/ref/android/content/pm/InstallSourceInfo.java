package ref.android.content.pm;

import ref.RefClass;
import ref.RefConstructor;

/** Mirror of android.content.pm.InstallSourceInfo. */
public class InstallSourceInfo {
    public static Class<?> TYPE = RefClass.load(InstallSourceInfo.class, "android.content.pm.InstallSourceInfo");
    public static RefConstructor<ref.android.content.pm.InstallSourceInfo> ctor;
}
