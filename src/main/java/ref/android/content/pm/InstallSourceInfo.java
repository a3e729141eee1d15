package ref.android.content.pm;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.content.pm.InstallSourceInfo. */
public class InstallSourceInfo {
    public static Class<?> TYPE = RefClass.load(InstallSourceInfo.class, "android.content.pm.InstallSourceInfo");
    public static RefConstructor ctor;
}
