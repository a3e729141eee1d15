package unnamed;

import android.content.pm.ApplicationInfo;

public class CompatibilityInfoReflect {
    public static Class<?> TYPE = ReflectionLoader.load(CompatibilityInfoReflect.class, "android.content.res.CompatibilityInfo");
    @ParamTypes({ApplicationInfo.class, int.class, int.class, boolean.class})
    public static ConstructorRef ctor;
    @ParamTypes({ApplicationInfo.class, int.class, int.class, boolean.class, int.class})
    public static ConstructorRef ctorLG;
    public static StaticFieldRef DEFAULT_COMPATIBILITY_INFO;
}
